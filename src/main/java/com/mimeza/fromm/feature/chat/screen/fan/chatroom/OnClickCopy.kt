/*
 * Carries the text to copy from a click as a ChatRoomScrollIntent.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

data class OnClickCopy(val content: String) : ChatRoomScrollIntent

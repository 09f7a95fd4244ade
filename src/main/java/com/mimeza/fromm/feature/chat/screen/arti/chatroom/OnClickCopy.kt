/*
 * Chat room event carrying the text content of a copy click.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

data class OnClickCopy(val content: String) : ChatRoomEvent

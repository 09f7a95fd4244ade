/*
 * Data class intent carrying one content string; instances compare by that value.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

internal data class CopyMessage(val content: String) : FanChatRoomIntent

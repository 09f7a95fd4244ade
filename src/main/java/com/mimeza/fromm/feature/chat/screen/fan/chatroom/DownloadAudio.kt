/*
 * Data class intent holding a single audioUrl string, compared by value.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

internal data class DownloadAudio(val audioUrl: String) : FanChatRoomIntent

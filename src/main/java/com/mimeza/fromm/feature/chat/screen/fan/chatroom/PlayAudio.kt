/*
 * FanChatRoomIntent bundling an audio Uri, a Long position and its ChatMessage.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import android.net.Uri
import app.chat.model.ChatMessage

data class PlayAudio(
    val resource: Uri,
    val position: Long,
    val message: ChatMessage
) : FanChatRoomIntent

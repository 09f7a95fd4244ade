package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage3
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomScrollIntent

/**
 * Intent carrying the emoticon message; it is a ChatRoomScrollIntent like OnClickDownload2.
 */
data class OnClickEmoticonDetail(val message: ChatMessage3) : ChatRoomScrollIntent

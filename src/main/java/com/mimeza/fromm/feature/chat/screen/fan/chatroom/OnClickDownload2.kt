package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomScrollIntent

/**
 * 오디오 재생 > 다운로드 버튼 클릭
 */
data class OnClickDownload2(val audioMessage: ChatMessage) : ChatRoomScrollIntent

package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import message.ChatMessage

/**
 * 메시지 숨기기 의도
 *
 * @property message 숨길 메시지
 */
data class OnClickHide(val message: ChatMessage) : ChatRoomScrollIntent

package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.Mention

/**
 *
 * Mention 클릭 했을 때 조회하게 될 의도
 *
 * @property message 클릭한 메시지
 */
data class OnClickMentionedMessage(val message: Mention) : ChatRoomScrollIntent

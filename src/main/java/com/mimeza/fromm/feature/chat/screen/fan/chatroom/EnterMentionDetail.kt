package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.Mention
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ActionDispatcher
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 *
 * Mention을 클릭 했을 때 조회하게 될 의도
 *
 */
data class EnterMentionDetail(
    val message: Mention
) : StateTypeDispatcher(ActionDispatcher(message, 6), 6)

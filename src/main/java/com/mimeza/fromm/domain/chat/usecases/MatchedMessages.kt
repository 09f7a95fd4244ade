/*
 * Chat action that carries one matched message together with the messages near it.
 */
package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.ChatMessage3

data class MatchedMessages(
    val nearMessages: List<ChatMessage3>,
    val matched: ChatMessage3
) : ChatAction() {
    override fun toString(): String = "Matched(nearMessages=$nearMessages, matched=$matched)"
}

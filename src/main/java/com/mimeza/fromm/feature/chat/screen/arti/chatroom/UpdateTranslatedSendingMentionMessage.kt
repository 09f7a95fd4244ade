/*
 * Dispatches a kind-1 MessageTranslationReducer, which sets translated text on the sending item
 * whose id is code.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.TranslatedMessage

data class UpdateTranslatedSendingMentionMessage(
    val code: String,
    val translatedMentionedMessage: TranslatedMessage
) : StateTypeDispatcher(
    MessageTranslationReducer(code, translatedMentionedMessage)
)

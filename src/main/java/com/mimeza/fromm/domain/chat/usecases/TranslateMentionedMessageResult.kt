/*
 * Wraps the translated form of a mentioned message, which toString also shows.
 */
package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.TranslatedMessage

internal data class TranslateMentionedMessageResult(
    val translatedMentionedMessage: TranslatedMessage
) {
    override fun toString(): String =
        "Result(translatedMentionedMessage=$translatedMentionedMessage)"
}

/*
 * Result wrapping the translated mentioned message; toString prints it under a Result label.
 */
package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.TranslatedMessage

data class TranslatedMentionResult(
    val translatedMentionedMessage: TranslatedMessage,
) {
    override fun toString(): String = "Result(translatedMentionedMessage=$translatedMentionedMessage)"
}

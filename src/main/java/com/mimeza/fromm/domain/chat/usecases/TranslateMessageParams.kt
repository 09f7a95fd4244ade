/*
 * Input for translating a mention message into the given language code; toString prints both.
 */
package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.Mention

data class TranslateMessageParams(
    val message: Mention,
    val languageCode: String,
) {
    override fun toString(): String = "Param(message=$message, languageCode=$languageCode)"
}

/*
 * Carries one translated text together with a message id and a language code.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranslationModel(
    val messageId: String,
    val languageCode: String,
    val translatedText: String
)

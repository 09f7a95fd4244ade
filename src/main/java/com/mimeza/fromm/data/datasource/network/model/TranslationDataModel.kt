/*
 * Holds one translated text per message and language code; only additionalTranslatedText is
 * nullable.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranslationDataModel(
    val messageId: String,
    val languageCode: String,
    val translatedText: String,
    val additionalTranslatedText: String?
)

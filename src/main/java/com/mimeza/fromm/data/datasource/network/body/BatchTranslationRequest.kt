/*
 * Request payload asking for translations of the listed messages into one language code, where
 * each message may carry an optional additional id.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchTranslationRequest(
    val messages: List<Message>,
    val languageCode: String,
    val type: String
) {
    @JsonClass(generateAdapter = true)
    data class Message(
        val messageId: String,
        val additionalMessageId: String?
    )
}

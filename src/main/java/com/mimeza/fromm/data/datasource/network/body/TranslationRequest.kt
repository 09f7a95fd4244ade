/*
 * Request body for a translation call, serialized through Moshi-generated adapters.
 * additionalMessage may be left out; it defaults to null and otherwise nests a second message's id
 * and text.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranslationRequest(
    val originalText: String,
    val languageCode: String,
    val messageId: String,
    val type: String,
    val additionalMessage: AdditionalMessage? = null
){
    @JsonClass(generateAdapter = true)
    data class AdditionalMessage(
        val messageId: String,
        val originalText: String,
    )
}

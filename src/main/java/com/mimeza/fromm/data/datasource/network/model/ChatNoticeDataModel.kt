/*
 * Moshi-parsed chat notice holding one required, non-null type string.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatNoticeDataModel(
    val type: String,
)

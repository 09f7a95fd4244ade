/*
 * Single-field JSON body carrying a content string, serialized by a Moshi-generated adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class CheckForbiddenWordsRequest(
    val content: String,
)

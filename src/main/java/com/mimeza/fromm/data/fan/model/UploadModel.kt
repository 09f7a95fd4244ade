/*
 * Wraps one required string, key, read from a JSON object.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadModel(
    val key: String
)

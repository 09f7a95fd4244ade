/*
 * Holds a version string read from the JSON key "android".
 */
package com.mimeza.fromm.data.datasource.network.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForceUpdateDataModel(
    @Json(name = "android")
    val version: String,
)

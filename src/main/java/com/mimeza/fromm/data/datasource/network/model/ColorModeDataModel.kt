/*
 * Two optional string values keyed dark and light; either one may be null or absent.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ColorModeDataModel(
    val dark: String?,
    val light: String?
)

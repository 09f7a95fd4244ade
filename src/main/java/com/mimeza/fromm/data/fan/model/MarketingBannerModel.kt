/*
 * Immutable banner data holding image, background colour and click URL, serialized by a generated
 * Moshi adapter.
 */
package com.mimeza.fromm.data.fan.model

import com.microsoft.clarity.gh.a
import com.microsoft.clarity.gh.b
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingBannerModel(
    val image: b,
    val backgroundColor: a,
    val clickUrl: String
)

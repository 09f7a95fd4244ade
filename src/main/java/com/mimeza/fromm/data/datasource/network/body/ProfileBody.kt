/*
 * A Moshi response body wrapping the fan profile; parsing fails if "profile" is missing.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FanProfileDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileBody(
    val profile: FanProfileDataModel,
)

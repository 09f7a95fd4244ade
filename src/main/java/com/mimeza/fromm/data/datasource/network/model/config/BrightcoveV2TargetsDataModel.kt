/*
 * Holds a JSON config object with an enabled flag and a list of target ids read from target_list.
 */
package com.mimeza.fromm.data.datasource.network.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrightcoveV2TargetsDataModel(
    val enabled: Boolean,
    @Json(name = "target_list") val ids: List<String>
){}

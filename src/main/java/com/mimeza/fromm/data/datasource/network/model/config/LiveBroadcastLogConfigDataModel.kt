/*
 * Holds a JSON config object made of an apply_all flag and a list of target strings for live
 * broadcast logging.
 */
package com.mimeza.fromm.data.datasource.network.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveBroadcastLogConfigDataModel(
    @Json(name = "apply_all") val applyAll: Boolean,
    @Json(name = "apply_target_list") val applyTargetList: List<String>
){}

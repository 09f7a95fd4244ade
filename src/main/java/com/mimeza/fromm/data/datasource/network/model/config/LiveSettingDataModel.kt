/*
 * Groups live settings read from JSON: a nested low-spec block of numeric and string values, an
 * adaptive flag and a list of strings.
 */
package com.mimeza.fromm.data.datasource.network.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveSettingDataModel(
    val lowSpec: LowSpecDataModel,
    val adaptive: Boolean,
    val lowSpecTarget: List<String>
) {
    @JsonClass(generateAdapter = true)
    data class LowSpecDataModel(
        val bitrate: Int,
        val frameRate: Int,
        val resolution: String,
        val keyFrameInterval: Int,
    )
}

/*
 * Holds the list of event strings read from a JSON config object.
 */
package com.mimeza.fromm.data.datasource.network.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsBlockListDataModel(
    val events: List<String>,
)

/*
 * Carries a required title and content pair received from the network.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceCheckDataModel(
    val title: String,
    val content: String,
)

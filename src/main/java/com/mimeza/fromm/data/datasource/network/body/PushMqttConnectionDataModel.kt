/*
 * Holds a token and a topic; Moshi codegen generates its adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushMqttConnectionDataModel(
    val token: String,
    val topic: String
)

/*
 * Request body holding a device id; Moshi codegen generates its adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushMqttConnectionRequest(
    val deviceId: String
)

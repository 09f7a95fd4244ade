/*
 * Contract for an MQTT client connection: connect, subscribe and unsubscribe suspend, disconnect
 * reports through callbacks, and events streams what the connection reports.
 */
package com.mimeza.fromm.data.datasource.mqtt.transport

import com.mimeza.fromm.data.datasource.mqtt.model.MqttEvent
import kotlinx.coroutines.flow.Flow

interface MqttTransport {
    val events: Flow<MqttEvent>

    suspend fun connect(
        clientId: String,
        password: String,
        isCleanSession: Boolean,
        isAutomaticReconnect: Boolean,
    )

    /**
     * Does not suspend. The result arrives through the callbacks, which default to doing nothing.
     */
    fun disconnect(
        onSuccess: () -> Unit = {},
        onFailure: (Throwable) -> Unit = {},
    )

    suspend fun subscribe(topics: Array<String>, qos: IntArray)
    suspend fun unsubscribe(topics: Array<String>)
}

/*
 * Declares a chat MQTT contract: suspend calls connect and manage topic subscriptions, flows
 * expose payloads and lost connections, and disconnect reports its outcome through callbacks.
 */
package com.mimeza.fromm.data.datasource.mqtt.service

import kotlinx.coroutines.flow.Flow

interface ChatMqttService {
    val payload: Flow<Any>
    /**
     * The element type is nullable, so a loss can be emitted without a cause.
     */
    val connectionLost: Flow<Throwable?>
    suspend fun connect(clientId: String, password: String, isCleanSession: Boolean, isAutomaticReconnect: Boolean)
    suspend fun subscribe(topics: List<String>)
    suspend fun unsubscribe(topics: List<String>)

    // Both callbacks default to no-ops.
    fun disconnect(
        onSuccess: () -> Unit = {},
        onFailure: (Throwable) -> Unit = {}
    )
}

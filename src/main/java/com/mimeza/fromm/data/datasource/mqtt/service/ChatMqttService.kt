package com.mimeza.fromm.data.datasource.mqtt.service

import kotlinx.coroutines.flow.h_2

/**
 * Connect, subscribe and unsubscribe suspend, but disconnect returns immediately and reports its
 * outcome only through callbacks.
 */
interface ChatMqttService {
    fun getPayload(): h_2
    fun getConnectionLost(): h_2
    suspend fun connect(clientId: String, password: String, isCleanSession: Boolean, isAutomaticReconnect: Boolean)
    suspend fun subscribe(topics: List<String>)
    suspend fun unsubscribe(topics: List<String>)

    // Both callbacks default to no-ops.
    fun disconnect(
        onSuccess: () -> Unit = {},
        onFailure: (Throwable) -> Unit = {}
    )
}

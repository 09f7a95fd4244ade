/*
 * Declares the push MQTT contract: a payload flow plus connect, disconnect and subscription calls,
 * where subscribe takes a caller-supplied qos array beside the topics.
 */
package com.mimeza.fromm.data.datasource.mqtt.service

import kotlinx.coroutines.flow.Flow

interface PushMqttService {

    val payload: Flow<Any>

    suspend fun connect(
        clientId: String,
        password: String,
        isCleanSession: Boolean,
        isAutomaticReconnect: Boolean
    )

    fun disconnect()

    suspend fun subscribe(topics: Array<String>, qos: IntArray)

    suspend fun unsubscribe(topics: Array<String>)
}

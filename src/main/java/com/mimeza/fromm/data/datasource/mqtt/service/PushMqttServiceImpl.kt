/*
 * Wraps an MqttTransport, injected under the PushMqtt qualifier, as a PushMqttService. Connect,
 * disconnect, subscribe and unsubscribe pass straight through to the transport. The payload stream
 * keeps only arrived messages from the transport's event stream and turns each one into a
 * JSONObject.
 */
package com.mimeza.fromm.data.datasource.mqtt.service

import com.mimeza.fromm.data.datasource.mqtt.annotation.PushMqtt
import com.mimeza.fromm.data.datasource.mqtt.model.MqttEvent
import com.mimeza.fromm.data.datasource.mqtt.transport.MqttTransport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.json.JSONObject

class PushMqttServiceImpl(
    @PushMqtt private val transport: MqttTransport,
) : PushMqttService {

    // Parses each arrived message as JSON; unparseable payloads become an empty object.
    override val payload: Flow<JSONObject> =
        transport.events
            .filterIsInstance<MqttEvent.MessageArrived>()
            .map { arrived ->
                try {
                    JSONObject(arrived.payload)
                } catch (e: Throwable) {
                    // Any exception or error maps to an empty object, so a bad payload never ends
                    // the flow, and subscribers cannot tell it apart from an empty message.
                    JSONObject()
                }
            }

    override suspend fun connect(
        clientId: String,
        password: String,
        isCleanSession: Boolean,
        isAutomaticReconnect: Boolean,
    ) {
        transport.connect(clientId, password, isCleanSession, isAutomaticReconnect)
    }

    override fun disconnect() {
        // Relies on the transport's default no-op callbacks, so callers never learn whether
        // disconnecting succeeded or failed.
        transport.disconnect()
    }

    override suspend fun subscribe(topics: Array<String>, qos: IntArray) {
        transport.subscribe(topics, qos)
    }

    override suspend fun unsubscribe(topics: Array<String>) {
        transport.unsubscribe(topics)
    }
}

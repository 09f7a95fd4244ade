/*
 * Adapts a shared MQTT transport's event stream into chat flows and forwards connection commands
 * to it. Arriving messages are parsed into JSON objects, and connection-loss events expose only
 * their cause. Subscribe and unsubscribe split topic lists into batches and send one transport
 * request per batch, in list order.
 */
package com.mimeza.fromm.data.datasource.mqtt.service

import com.mimeza.fromm.data.datasource.mqtt.annotation.ChatMqtt
import com.mimeza.fromm.data.datasource.mqtt.model.MqttEvent
import com.mimeza.fromm.data.datasource.mqtt.transport.MqttTransport
import info.mqtt.android.service.QoS
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.json.JSONObject

class ChatMqttServiceImpl(
    @ChatMqtt private val transport: MqttTransport
) : ChatMqttService {

    /**
     * Parse failures are swallowed, so a malformed payload is emitted as an empty JSONObject
     * instead of ending the flow.
     */
    override val payload: Flow<Any> =
        transport.events
            .filterIsInstance<MqttEvent.MessageArrived>()
            .map { event ->
                runCatching { JSONObject(event.payload) }
                    .getOrElse { JSONObject() }
            }

    override val connectionLost: Flow<Throwable?> =
        transport.events
            .filterIsInstance<MqttEvent.ConnectionLost>()
            .map { it.cause }

    override suspend fun connect(
        clientId: String,
        password: String,
        isCleanSession: Boolean,
        isAutomaticReconnect: Boolean
    ) {
        transport.connect(clientId, password, isCleanSession, isAutomaticReconnect)
    }

    override fun disconnect(
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        transport.disconnect(onSuccess, onFailure)
    }

    override suspend fun subscribe(topics: List<String>) {
        // For example, 20 topics become requests of 8, 8 and 4, each topic at at-least-once QoS;
        // an empty list sends nothing.
        topics.chunked(TOPIC_LIMIT).forEach { batch ->
            transport.subscribe(batch.toTypedArray(), IntArray(batch.size) { QoS.AtLeastOnce.value })
        }
    }

    override suspend fun unsubscribe(topics: List<String>) {
        // Uses the same batching as subscribe, so each topic chunk subscribed together is removed
        // in one request.
        topics.chunked(TOPIC_LIMIT).forEach { batch ->
            transport.unsubscribe(batch.toTypedArray())
        }
    }

    companion object {
        // Maximum number of topics sent in a single subscribe/unsubscribe request
        private const val TOPIC_LIMIT = 8
    }
}

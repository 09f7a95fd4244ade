/*
 * Defines a closed set of MQTT events (connect or reconnect, arrived text message, lost
 * connection) so that `when` can handle every case.
 */
package com.mimeza.fromm.data.datasource.mqtt.model

sealed interface MqttEvent {
    data class Connected(val isReconnect: Boolean, val serverURI: String) : MqttEvent
    data class MessageArrived(val topic: String, val payload: String) : MqttEvent
    data class ConnectionLost(val cause: Throwable?) : MqttEvent
}

/*
 * A sealed set of MQTT failures, one for each of connect, disconnect, subscribe and unsubscribe,
 * each wrapping the underlying cause under a fixed message equal to its name.
 */
package com.mimeza.fromm.data.datasource.mqtt.model

sealed class MqttException(message: String, override val cause: Throwable? = null) : Exception(message, cause) {
    data class ConnectFailed(override val cause: Throwable?) : MqttException("ConnectFailed", cause)
    data class DisconnectFailed(override val cause: Throwable?) : MqttException("DisconnectFailed", cause)
    data class SubscribeFailed(override val cause: Throwable?) : MqttException("SubscribeFailed", cause)
    data class UnsubscribeFailed(override val cause: Throwable?) : MqttException("UnsubscribeFailed", cause)
}

/*
 * A closed set of MQTT operations. Only Connect carries data, the client id and password, and name
 * yields the simple class name, such as Connect.
 */
package com.mimeza.fromm.data.datasource.mqtt.transport

internal sealed interface MqttAction {
    data class Connect(
        val clientId: String,
        val password: String
    ) : MqttAction

    data object Disconnect : MqttAction
    data object Subscribe : MqttAction
    data object Unsubscribe : MqttAction

    val name: String get() = this::class.java.simpleName
}

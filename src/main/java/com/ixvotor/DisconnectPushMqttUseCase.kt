package com.ixvotor

import repository.MqttPushRepository

/**
 * Holds the MQTT push repository whose connection FrommMqttMessagingService closes when it stops.
 */
class DisconnectPushMqttUseCase(val repository: MqttPushRepository)

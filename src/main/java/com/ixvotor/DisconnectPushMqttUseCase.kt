package com.ixvotor

import repository.MqttPushRepository

/**
 * Closes the MQTT push connection: FrommMqttMessagingService reads its repository when it stops.
 */
class DisconnectPushMqttUseCase(val repository: MqttPushRepository)

package com.mimeza.fromm.fan.handler

import android.content.Context
import android.content.Intent
import com.mimeza.fromm.fan.push.service.FrommMqttMessagingService

/**
 * The MQTT push service's host: the home screen starts FrommMqttMessagingService with its context,
 * and disconnect stops that service (the service closes its connection when it stops).
 */
class MqttHandler(val context: Context) {
    fun disconnect() {
        context.stopService(Intent(context, FrommMqttMessagingService::class.java))
    }
}

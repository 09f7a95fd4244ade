package com.mimeza.fromm.fan.handler

import android.content.Context
import android.content.Intent
import com.mimeza.fromm.fan.push.service.FrommMqttMessagingService

/** The MQTT push connection, kept by FrommMqttMessagingService: home starts it, disconnect stops it. */
class MqttHandler(val context: Context) {
    fun disconnect() {
        context.stopService(Intent(context, FrommMqttMessagingService::class.java))
    }
}

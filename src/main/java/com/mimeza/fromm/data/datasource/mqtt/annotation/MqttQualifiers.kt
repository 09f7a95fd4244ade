package com.mimeza.fromm.data.datasource.mqtt.annotation

import javax.inject.Qualifier

/** Marks the MQTT transport of the chat connection. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ChatMqtt

/** Marks the MQTT transport of the push connection. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class PushMqtt

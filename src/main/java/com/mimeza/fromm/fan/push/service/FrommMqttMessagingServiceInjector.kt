package com.mimeza.fromm.fan.push.service

/**
 * Marks the service component that FrommMqttMessagingService takes its members from.
 */
interface FrommMqttMessagingServiceInjector

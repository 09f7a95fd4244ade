package com.mimeza.fromm.fan.push.service

/**
 * Marks the service component that FrommFirebaseMessagingService takes its members from.
 */
interface FrommFirebaseMessagingServiceInjector

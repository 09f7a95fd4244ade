/*
 * Creates ChatMqttServiceImpl around an MqttTransport. get() asks the held provider for the
 * transport on every call and passes it through newInstance, so each call gives a new service;
 * whether the transport object is shared is decided by the provider.
 */
package com.mimeza.fromm.data.datasource.mqtt.service;

import com.mimeza.fromm.data.datasource.mqtt.transport.MqttTransport;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatMqttServiceImpl_Factory implements Factory {
  private final Provider transportProvider;

  public ChatMqttServiceImpl_Factory(Provider transportProvider) {
    this.transportProvider = transportProvider;
  }

  @Override
  public ChatMqttServiceImpl get() {
    // The cast is unchecked at compile time, so a provider returning a non-MqttTransport throws
    // ClassCastException here.
    return newInstance((MqttTransport) transportProvider.get());
  }

  public static ChatMqttServiceImpl_Factory create(Provider transportProvider) {
    return new ChatMqttServiceImpl_Factory(transportProvider);
  }

  public static ChatMqttServiceImpl newInstance(MqttTransport transport) {
    return new ChatMqttServiceImpl(transport);
  }
}

/*
 * Creates PushMqttServiceImpl around an MqttTransport. The transport is fetched from the held
 * provider on each get() and handed to newInstance, so each call gives a new service object;
 * whether the transport is reused is decided by the provider.
 */
package com.mimeza.fromm.data.datasource.mqtt.service;

import com.mimeza.fromm.data.datasource.mqtt.transport.MqttTransport;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PushMqttServiceImpl_Factory implements Factory {
  private final Provider transportProvider;

  public PushMqttServiceImpl_Factory(Provider transportProvider) {
    this.transportProvider = transportProvider;
  }

  @Override
  public PushMqttServiceImpl get() {
    // The cast is unchecked at compile time, so a provider returning a non-MqttTransport throws
    // ClassCastException here.
    return newInstance((MqttTransport) transportProvider.get());
  }

  public static PushMqttServiceImpl_Factory create(Provider transportProvider) {
    return new PushMqttServiceImpl_Factory(transportProvider);
  }

  public static PushMqttServiceImpl newInstance(MqttTransport transport) {
    return new PushMqttServiceImpl(transport);
  }
}

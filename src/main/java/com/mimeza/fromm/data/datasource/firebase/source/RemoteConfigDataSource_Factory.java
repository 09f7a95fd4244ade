/*
 * Supplies RemoteConfigDataSource by pulling a FirebaseRemoteConfig from its provider and passing
 * it to the constructor through newInstance. Each get makes a new data source, while the remote
 * config it wraps is whatever that provider returns.
 */
package com.mimeza.fromm.data.datasource.firebase.source;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Provider;

public final class RemoteConfigDataSource_Factory implements Provider<RemoteConfigDataSource> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public RemoteConfigDataSource_Factory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfigDataSource get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static RemoteConfigDataSource_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RemoteConfigDataSource_Factory(remoteConfigProvider);
  }

  public static RemoteConfigDataSource newInstance(FirebaseRemoteConfig remoteConfig) {
    return new RemoteConfigDataSource(remoteConfig);
  }
}

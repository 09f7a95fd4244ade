/*
 * Provides TokenStorage from the TokenModule INSTANCE object. get() delegates to the static
 * provideTokenStorage, which null-checks the module's result before returning it, and create()
 * returns the single factory held in InstanceHolder. This class implements javax.inject.Provider
 * directly rather than a Factory type.
 */
package com.mimeza.fromm.data.datasource.network.di;

import com.mimeza.fromm.data.datasource.network.utils.TokenStorage;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class TokenModule_ProvideTokenStorageFactory implements Provider {
  @Override
  public TokenStorage get() {
    return provideTokenStorage();
  }

  public static TokenModule_ProvideTokenStorageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenStorage provideTokenStorage() {
    TokenStorage storage = TokenModule.INSTANCE.provideTokenStorage();
    // checkNotNullFromProvides runs on the module's result before it is handed out.
    Preconditions.checkNotNullFromProvides(storage);
    return storage;
  }

  /**
   * Loaded lazily on first access, so the factory object is created once, the first time create()
   * is called.
   */
  public static final class InstanceHolder {
    static final TokenModule_ProvideTokenStorageFactory INSTANCE = new TokenModule_ProvideTokenStorageFactory();

    private InstanceHolder() {}
  }
}

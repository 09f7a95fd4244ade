package com.mimeza.fromm.data.datasource.network.di;

import com.mimeza.fromm.data.datasource.network.utils.TokenStorage;

import hc.c_2;

import app.chat.ui.a_2;

/**
 * The factory is one shared instance, and every get() asks TokenModule.INSTANCE again.
 */
public final class TokenModule_ProvideTokenStorageFactory implements c_2 {
  @Override
  public TokenStorage get() {
    return provideTokenStorage();
  }

  public static TokenModule_ProvideTokenStorageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenStorage provideTokenStorage() {
    TokenStorage storage = TokenModule.INSTANCE.provideTokenStorage();
    // a_2.m runs on the module's result before it is handed out.
    a_2.m(storage);
    return storage;
  }

  /**
   * The holder is loaded on first create(), so the JVM creates the single factory lazily and
   * exactly once.
   */
  public static final class InstanceHolder {
    static final TokenModule_ProvideTokenStorageFactory INSTANCE = new TokenModule_ProvideTokenStorageFactory();

    private InstanceHolder() {}
  }
}

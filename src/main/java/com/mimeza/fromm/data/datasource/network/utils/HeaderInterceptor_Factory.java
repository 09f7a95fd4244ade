package com.mimeza.fromm.data.datasource.network.utils;

import hc.c_2;

public final class HeaderInterceptor_Factory implements c_2 {
  private final c_2 tokenStorageProvider;

  private final c_2 versionNameProvider;

  public HeaderInterceptor_Factory(c_2 tokenStorageProvider,
      c_2 versionNameProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // A null from versionNameProvider passes the String cast and reaches HeaderInterceptor
    // unchanged.
    return newInstance((TokenStorage) tokenStorageProvider.get(), (String) versionNameProvider.get());
  }

  public static HeaderInterceptor_Factory create(c_2 tokenStorageProvider,
      c_2 versionNameProvider) {
    return new HeaderInterceptor_Factory(tokenStorageProvider, versionNameProvider);
  }

  public static HeaderInterceptor newInstance(TokenStorage tokenStorage, String versionName) {
    return new HeaderInterceptor(tokenStorage, versionName);
  }
}

/*
 * Builds HeaderInterceptor from a TokenStorage and a version-name String, each fetched from its
 * provider when get() runs. If a provider's value changes between calls, interceptors built later
 * receive the newer value.
 */
package com.mimeza.fromm.data.datasource.network.utils;

import javax.inject.Provider;

public final class HeaderInterceptor_Factory implements Provider {
  private final Provider tokenStorageProvider;

  private final Provider versionNameProvider;

  public HeaderInterceptor_Factory(Provider tokenStorageProvider,
      Provider versionNameProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // Argument order matters because both providers are untyped: the constructor takes the storage
    // first and the version name second.
    return newInstance((TokenStorage) tokenStorageProvider.get(), (String) versionNameProvider.get());
  }

  public static HeaderInterceptor_Factory create(Provider tokenStorageProvider,
      Provider versionNameProvider) {
    return new HeaderInterceptor_Factory(tokenStorageProvider, versionNameProvider);
  }

  public static HeaderInterceptor newInstance(TokenStorage tokenStorage, String versionName) {
    return new HeaderInterceptor(tokenStorage, versionName);
  }
}

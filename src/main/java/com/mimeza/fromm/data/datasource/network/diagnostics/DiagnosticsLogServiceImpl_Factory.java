/*
 * Assembles DiagnosticsLogServiceImpl from an ApiCacheDataSource and an AppApiService, each pulled
 * from its own provider on every get(). The cache provider is read before the API service
 * provider, and newInstance passes them to the constructor in that same order. create() only
 * stores the providers and resolves nothing until get() is called.
 */
package com.mimeza.fromm.data.datasource.network.diagnostics;

import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource;
import com.mimeza.fromm.data.datasource.network.service.AppApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiagnosticsLogServiceImpl_Factory implements Factory {
  private final Provider cacheDataSourceProvider;

  private final Provider frommApiServiceProvider;

  public DiagnosticsLogServiceImpl_Factory(Provider cacheDataSourceProvider,
      Provider frommApiServiceProvider) {
    this.cacheDataSourceProvider = cacheDataSourceProvider;
    this.frommApiServiceProvider = frommApiServiceProvider;
  }

  @Override
  public DiagnosticsLogServiceImpl get() {
    // Both casts are unchecked, so providers swapped at construction surface as a
    // ClassCastException here, not at create().
    return newInstance((ApiCacheDataSource) cacheDataSourceProvider.get(),
        (AppApiService) frommApiServiceProvider.get());
  }

  public static DiagnosticsLogServiceImpl_Factory create(
      Provider cacheDataSourceProvider,
      Provider frommApiServiceProvider) {
    return new DiagnosticsLogServiceImpl_Factory(cacheDataSourceProvider, frommApiServiceProvider);
  }

  public static DiagnosticsLogServiceImpl newInstance(ApiCacheDataSource cacheDataSource,
      AppApiService frommApiService) {
    return new DiagnosticsLogServiceImpl(cacheDataSource, frommApiService);
  }
}

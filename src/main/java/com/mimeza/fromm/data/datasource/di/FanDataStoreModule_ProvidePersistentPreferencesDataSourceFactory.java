package com.mimeza.fromm.data.datasource.di;

import androidx.datastore.core.DataStore;

import com.mimeza.fromm.data.datasource.datastore.FanPersistentPreferenceDataSource;

import provider.Provider2;

import checks.ProvisionChecks;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FanDataStoreModule_ProvidePersistentPreferencesDataSourceFactory implements Provider2 {
  private final Provider2 dataStoreProvider;

  private final Provider2 regionFlavorProvider;

  // Both parameters are Provider2, so the data store and region flavor providers can be swapped
  // without a compile error.
  public FanDataStoreModule_ProvidePersistentPreferencesDataSourceFactory(
      Provider2 dataStoreProvider, Provider2 regionFlavorProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.regionFlavorProvider = regionFlavorProvider;
  }

  @Override
  public FanPersistentPreferenceDataSource get() {
    // The region flavor provider must yield a String, or this line throws ClassCastException. A
    // null String passes the cast and goes to the module unchanged.
    return providePersistentPreferencesDataSource((DataStore) dataStoreProvider.get(), (String) regionFlavorProvider.get());
  }

  public static FanDataStoreModule_ProvidePersistentPreferencesDataSourceFactory create(
      Provider2 dataStoreProvider, Provider2 regionFlavorProvider) {
    return new FanDataStoreModule_ProvidePersistentPreferencesDataSourceFactory(dataStoreProvider, regionFlavorProvider);
  }

  public static FanPersistentPreferenceDataSource providePersistentPreferencesDataSource(
      DataStore dataStore, String regionFlavor) {
    FanPersistentPreferenceDataSource source = FanDataStoreModule.INSTANCE.providePersistentPreferencesDataSource(dataStore, regionFlavor);
    // Only the module's result is null-checked here, not the region flavor.
    ProvisionChecks.checkNotNull(source);
    return source;
  }
}

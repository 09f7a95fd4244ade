/*
 * Builds the FanPersistentPreferenceDataSource. get() reads a DataStore and a region flavor String
 * from the two stored providers, in that order, and passes both to
 * FanDataStoreModule.INSTANCE.providePersistentPreferencesDataSource. A null result is rejected
 * with NullPointerException before being returned.
 */
package com.mimeza.fromm.data.datasource.di;

import androidx.datastore.core.DataStore;

import com.mimeza.fromm.data.datasource.datastore.FanPersistentPreferenceDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FanDataStoreModule_ProvidePersistentPreferencesDataSourceFactory implements Factory {
  private final Provider dataStoreProvider;

  private final Provider regionFlavorProvider;

  public FanDataStoreModule_ProvidePersistentPreferencesDataSourceFactory(
      Provider dataStoreProvider, Provider regionFlavorProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.regionFlavorProvider = regionFlavorProvider;
  }

  @Override
  public FanPersistentPreferenceDataSource get() {
    // The String cast only checks that the provider gave a String or null, so a null flavor passes
    // the cast and reaches the module unchanged. The raw DataStore cast does not check the
    // DataStore's element type.
    return providePersistentPreferencesDataSource((DataStore) dataStoreProvider.get(), (String) regionFlavorProvider.get());
  }

  public static FanDataStoreModule_ProvidePersistentPreferencesDataSourceFactory create(
      Provider dataStoreProvider, Provider regionFlavorProvider) {
    return new FanDataStoreModule_ProvidePersistentPreferencesDataSourceFactory(dataStoreProvider, regionFlavorProvider);
  }

  public static FanPersistentPreferenceDataSource providePersistentPreferencesDataSource(
      DataStore dataStore, String regionFlavor) {
    FanPersistentPreferenceDataSource source = FanDataStoreModule.INSTANCE.providePersistentPreferencesDataSource(dataStore, regionFlavor);
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}

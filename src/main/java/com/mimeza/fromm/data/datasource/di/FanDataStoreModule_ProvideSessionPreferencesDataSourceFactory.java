/*
 * Assembles a FanSessionPreferenceDataSource for Dagger. get() reads the plain SharedPreferences,
 * the encrypted SharedPreferences and a DataStore from three stored providers, in that order, and
 * hands them to FanDataStoreModule.INSTANCE.provideSessionPreferencesDataSource. The static
 * provideSessionPreferencesDataSource accepts ready objects as well, and either way a null result
 * is rejected before it is returned.
 */
package com.mimeza.fromm.data.datasource.di;

import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;

import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FanDataStoreModule_ProvideSessionPreferencesDataSourceFactory implements Factory {
  private final Provider preferencesProvider;

  private final Provider encryptedPreferencesProvider;

  private final Provider dataStoreProvider;

  // Both SharedPreferences providers yield the same type, so passing them in swapped order
  // compiles and passes the casts in get(). The module would then receive the plain and encrypted
  // stores in each other's place.
  public FanDataStoreModule_ProvideSessionPreferencesDataSourceFactory(
      Provider preferencesProvider,
      Provider encryptedPreferencesProvider,
      Provider dataStoreProvider) {
    this.preferencesProvider = preferencesProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public FanSessionPreferenceDataSource get() {
    // The DataStore cast is to the raw type, so its element type is not checked here.
    return provideSessionPreferencesDataSource((SharedPreferences) preferencesProvider.get(), (SharedPreferences) encryptedPreferencesProvider.get(), (DataStore) dataStoreProvider.get());
  }

  public static FanDataStoreModule_ProvideSessionPreferencesDataSourceFactory create(
      Provider preferencesProvider,
      Provider encryptedPreferencesProvider,
      Provider dataStoreProvider) {
    return new FanDataStoreModule_ProvideSessionPreferencesDataSourceFactory(preferencesProvider, encryptedPreferencesProvider, dataStoreProvider);
  }

  public static FanSessionPreferenceDataSource provideSessionPreferencesDataSource(
      SharedPreferences preferences, SharedPreferences encryptedPreferences,
      DataStore dataStore) {
    FanSessionPreferenceDataSource source = FanDataStoreModule.INSTANCE.provideSessionPreferencesDataSource(preferences, encryptedPreferences, dataStore);
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}

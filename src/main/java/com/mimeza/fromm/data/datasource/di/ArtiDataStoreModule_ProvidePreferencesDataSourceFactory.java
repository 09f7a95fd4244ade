/*
 * Assembles an ArtiPreferenceDataSource for Dagger. get() reads the plain SharedPreferences, the
 * encrypted SharedPreferences and a DataStore from three stored providers, in that order, and
 * hands them to ArtiDataStoreModule.INSTANCE.providePreferencesDataSource. The static
 * providePreferencesDataSource can also be called with ready objects, and either way a null result
 * is rejected before it is returned.
 */
package com.mimeza.fromm.data.datasource.di;

import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;

import com.mimeza.fromm.data.datasource.datastore.ArtiPreferenceDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArtiDataStoreModule_ProvidePreferencesDataSourceFactory implements Factory {
  private final Provider preferencesProvider;

  private final Provider encryptedPreferencesProvider;

  private final Provider dataStorePreferencesProvider;

  // Both SharedPreferences providers yield the same type, so passing them in swapped order
  // compiles and passes the casts in get(). The module would then receive the plain and encrypted
  // stores in each other's place.
  public ArtiDataStoreModule_ProvidePreferencesDataSourceFactory(
      Provider preferencesProvider,
      Provider encryptedPreferencesProvider,
      Provider dataStorePreferencesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.dataStorePreferencesProvider = dataStorePreferencesProvider;
  }

  @Override
  public ArtiPreferenceDataSource get() {
    // The DataStore cast is to the raw type, so its element type is not checked here.
    return providePreferencesDataSource((SharedPreferences) preferencesProvider.get(), (SharedPreferences) encryptedPreferencesProvider.get(), (DataStore) dataStorePreferencesProvider.get());
  }

  public static ArtiDataStoreModule_ProvidePreferencesDataSourceFactory create(
      Provider preferencesProvider,
      Provider encryptedPreferencesProvider,
      Provider dataStorePreferencesProvider) {
    return new ArtiDataStoreModule_ProvidePreferencesDataSourceFactory(preferencesProvider, encryptedPreferencesProvider, dataStorePreferencesProvider);
  }

  public static ArtiPreferenceDataSource providePreferencesDataSource(
      SharedPreferences preferences, SharedPreferences encryptedPreferences,
      DataStore dataStorePreferences) {
    ArtiPreferenceDataSource source = ArtiDataStoreModule.INSTANCE.providePreferencesDataSource(preferences, encryptedPreferences, dataStorePreferences);
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}

package com.mimeza.fromm.data.datasource.di;

import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;

import com.mimeza.fromm.data.datasource.datastore.ArtiPreferenceDataSource;

import provider.Provider2;

import checks.ProvisionChecks;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArtiDataStoreModule_ProvidePreferencesDataSourceFactory implements Provider2 {
  private final Provider2 preferencesProvider;

  private final Provider2 encryptedPreferencesProvider;

  private final Provider2 dataStorePreferencesProvider;

  // The first two arguments are both SharedPreferences providers. Swapping plain and encrypted
  // passes every cast and silently mixes up the two stores.
  public ArtiDataStoreModule_ProvidePreferencesDataSourceFactory(
      Provider2 preferencesProvider,
      Provider2 encryptedPreferencesProvider,
      Provider2 dataStorePreferencesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.dataStorePreferencesProvider = dataStorePreferencesProvider;
  }

  @Override
  public ArtiPreferenceDataSource get() {
    // The casts are unchecked: the first two providers must yield SharedPreferences and the third
    // a DataStore, or get() throws ClassCastException.
    return providePreferencesDataSource((SharedPreferences) preferencesProvider.get(), (SharedPreferences) encryptedPreferencesProvider.get(), (DataStore) dataStorePreferencesProvider.get());
  }

  public static ArtiDataStoreModule_ProvidePreferencesDataSourceFactory create(
      Provider2 preferencesProvider,
      Provider2 encryptedPreferencesProvider,
      Provider2 dataStorePreferencesProvider) {
    return new ArtiDataStoreModule_ProvidePreferencesDataSourceFactory(preferencesProvider, encryptedPreferencesProvider, dataStorePreferencesProvider);
  }

  public static ArtiPreferenceDataSource providePreferencesDataSource(
      SharedPreferences preferences, SharedPreferences encryptedPreferences,
      DataStore dataStorePreferences) {
    ArtiPreferenceDataSource source = ArtiDataStoreModule.INSTANCE.providePreferencesDataSource(preferences, encryptedPreferences, dataStorePreferences);
    // A null source from the module is checked with ProvisionChecks before it is returned.
    ProvisionChecks.checkNotNull(source);
    return source;
  }
}

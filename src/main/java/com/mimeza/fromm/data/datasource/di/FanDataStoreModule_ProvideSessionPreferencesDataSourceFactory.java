package com.mimeza.fromm.data.datasource.di;

import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;

import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource;

import provider.Provider2;

import checks.ProvisionChecks;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FanDataStoreModule_ProvideSessionPreferencesDataSourceFactory implements Provider2 {
  private final Provider2 preferencesProvider;

  private final Provider2 encryptedPreferencesProvider;

  private final Provider2 dataStoreProvider;

  // The first two arguments are both SharedPreferences providers. Swapping plain and encrypted
  // passes every cast and silently mixes up the two stores.
  public FanDataStoreModule_ProvideSessionPreferencesDataSourceFactory(
      Provider2 preferencesProvider,
      Provider2 encryptedPreferencesProvider,
      Provider2 dataStoreProvider) {
    this.preferencesProvider = preferencesProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public FanSessionPreferenceDataSource get() {
    // The casts are unchecked: the first two providers must yield SharedPreferences and the third
    // a DataStore, or get() throws ClassCastException.
    return provideSessionPreferencesDataSource((SharedPreferences) preferencesProvider.get(), (SharedPreferences) encryptedPreferencesProvider.get(), (DataStore) dataStoreProvider.get());
  }

  public static FanDataStoreModule_ProvideSessionPreferencesDataSourceFactory create(
      Provider2 preferencesProvider,
      Provider2 encryptedPreferencesProvider,
      Provider2 dataStoreProvider) {
    return new FanDataStoreModule_ProvideSessionPreferencesDataSourceFactory(preferencesProvider, encryptedPreferencesProvider, dataStoreProvider);
  }

  public static FanSessionPreferenceDataSource provideSessionPreferencesDataSource(
      SharedPreferences preferences, SharedPreferences encryptedPreferences,
      DataStore dataStore) {
    FanSessionPreferenceDataSource source = FanDataStoreModule.INSTANCE.provideSessionPreferencesDataSource(preferences, encryptedPreferences, dataStore);
    // A null source from the module is checked with ProvisionChecks before it is returned.
    ProvisionChecks.checkNotNull(source);
    return source;
  }
}

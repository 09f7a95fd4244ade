/*
 * Builds FanPreferenceDataSource objects for dependency injection from three providers: a plain
 * SharedPreferences, an encrypted SharedPreferences and a preferences DataStore. The injector
 * holds a factory made by create and calls get, which pulls one value from each provider and
 * passes them to newInstance. No instance is kept, so each get yields a new data source.
 */
package com.mimeza.fromm.data.datasource.datastore;

import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import javax.inject.Provider;

public final class FanPreferenceDataSource_Factory implements Provider<FanPreferenceDataSource> {
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * This field has the same type as preferencesProvider, so the compiler cannot catch the two
   * being swapped. Only the argument order in get and newInstance keeps them apart.
   */
  private final Provider<SharedPreferences> encryptedPreferencesProvider;

  private final Provider<DataStore<Preferences>> dataStorePreferencesProvider;

  public FanPreferenceDataSource_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<SharedPreferences> encryptedPreferencesProvider,
      Provider<DataStore<Preferences>> dataStorePreferencesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.dataStorePreferencesProvider = dataStorePreferencesProvider;
  }

  @Override
  public FanPreferenceDataSource get() {
    return newInstance(preferencesProvider.get(), encryptedPreferencesProvider.get(), dataStorePreferencesProvider.get());
  }

  public static FanPreferenceDataSource_Factory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<SharedPreferences> encryptedPreferencesProvider,
      Provider<DataStore<Preferences>> dataStorePreferencesProvider) {
    return new FanPreferenceDataSource_Factory(preferencesProvider, encryptedPreferencesProvider, dataStorePreferencesProvider);
  }

  /**
   * Builds the data source from ready values, for callers that hold no providers.
   */
  public static FanPreferenceDataSource newInstance(SharedPreferences preferences,
      SharedPreferences encryptedPreferences,
      DataStore<Preferences> dataStorePreferences) {
    return new FanPreferenceDataSource(preferences, encryptedPreferences, dataStorePreferences);
  }
}

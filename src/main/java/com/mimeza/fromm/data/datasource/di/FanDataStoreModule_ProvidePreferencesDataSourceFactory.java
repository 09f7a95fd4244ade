/*
 * Supplies FanPreferenceDataSource through the FanDataStoreModule provider method rather than
 * through its constructor. get draws the plain and encrypted SharedPreferences and the preferences
 * DataStore from their providers and hands them to providePreferencesDataSource. That method calls
 * the module's INSTANCE and checks the result before returning it. Nothing is cached here, so each
 * get runs the module method again.
 */
package com.mimeza.fromm.data.datasource.di;

import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.mimeza.fromm.data.datasource.datastore.FanPreferenceDataSource;

import dagger.internal.Provider;

public final class FanDataStoreModule_ProvidePreferencesDataSourceFactory implements Provider<FanPreferenceDataSource> {
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * This field has the same type as preferencesProvider. Only its position in each call tells the
   * encrypted store from the plain one.
   */
  private final Provider<SharedPreferences> encryptedPreferencesProvider;

  private final Provider<DataStore<Preferences>> dataStorePreferencesProvider;

  public FanDataStoreModule_ProvidePreferencesDataSourceFactory(
      Provider<SharedPreferences> preferencesProvider,
      Provider<SharedPreferences> encryptedPreferencesProvider,
      Provider<DataStore<Preferences>> dataStorePreferencesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.dataStorePreferencesProvider = dataStorePreferencesProvider;
  }

  @Override
  public FanPreferenceDataSource get() {
    return providePreferencesDataSource(preferencesProvider.get(), encryptedPreferencesProvider.get(), dataStorePreferencesProvider.get());
  }

  public static FanDataStoreModule_ProvidePreferencesDataSourceFactory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<SharedPreferences> encryptedPreferencesProvider,
      Provider<DataStore<Preferences>> dataStorePreferencesProvider) {
    return new FanDataStoreModule_ProvidePreferencesDataSourceFactory(preferencesProvider, encryptedPreferencesProvider, dataStorePreferencesProvider);
  }

  public static FanPreferenceDataSource providePreferencesDataSource(
      SharedPreferences preferences, SharedPreferences encryptedPreferences,
      DataStore<Preferences> dataStorePreferences) {
    FanPreferenceDataSource source = FanDataStoreModule.INSTANCE.providePreferencesDataSource(preferences, encryptedPreferences, dataStorePreferences);
    // Dagger's check throws NullPointerException if the module method returns null, so a null
    // never reaches code that injects the data source.
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}

/*
 * Supplies the preferences DataStore from the application Context by delegating to
 * FanDataStoreModule.INSTANCE. get takes a Context from its provider and passes it to
 * providePreferencesDataStore. This class keeps no store, so whether one instance is shared
 * depends on the module or the binding scope.
 */
package com.mimeza.fromm.data.datasource.di;

import dagger.internal.Preconditions;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Provider;

public final class FanDataStoreModule_ProvidePreferencesDataStoreFactory implements Provider<DataStore<Preferences>> {
  private final Provider<Context> appContextProvider;

  public FanDataStoreModule_ProvidePreferencesDataStoreFactory(
      Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return providePreferencesDataStore(appContextProvider.get());
  }

  public static FanDataStoreModule_ProvidePreferencesDataStoreFactory create(
      Provider<Context> appContextProvider) {
    return new FanDataStoreModule_ProvidePreferencesDataStoreFactory(appContextProvider);
  }

  public static DataStore<Preferences> providePreferencesDataStore(Context appContext) {
    DataStore<Preferences> dataStore = FanDataStoreModule.INSTANCE.providePreferencesDataStore(appContext);
    // Fails with NullPointerException if the module hands back null instead of a store.
    Preconditions.checkNotNullFromProvides(dataStore);
    return dataStore;
  }
}

/*
 * Supplies the Arti preferences DataStore. get() reads a Context from the stored provider and
 * forwards it to ArtiDataStoreModule.INSTANCE.providePreferencesDataStore. This factory adds no
 * caching, so the module decides how many DataStore objects exist.
 */
package com.mimeza.fromm.data.datasource.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArtiDataStoreModule_ProvidePreferencesDataStoreFactory implements Factory {
  private final Provider appContextProvider;

  public ArtiDataStoreModule_ProvidePreferencesDataStoreFactory(
      Provider appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataStore get() {
    return providePreferencesDataStore((Context) appContextProvider.get());
  }

  public static ArtiDataStoreModule_ProvidePreferencesDataStoreFactory create(
      Provider appContextProvider) {
    return new ArtiDataStoreModule_ProvidePreferencesDataStoreFactory(appContextProvider);
  }

  public static DataStore providePreferencesDataStore(Context appContext) {
    DataStore dataStore = ArtiDataStoreModule.INSTANCE.providePreferencesDataStore(appContext);
    // A null from the module makes this throw NullPointerException instead of handing null on to
    // whoever asked for the DataStore.
    Preconditions.checkNotNullFromProvides(dataStore);
    return dataStore;
  }
}

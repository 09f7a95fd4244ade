/*
 * Supplies the Fan persistent DataStore. get() reads a Context from the stored provider and
 * forwards it to FanDataStoreModule.INSTANCE.providePersistentDataStore. This factory adds no
 * caching, so the module decides whether repeated calls share one DataStore.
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
public final class FanDataStoreModule_ProvidePersistentDataStoreFactory implements Factory {
  private final Provider appContextProvider;

  public FanDataStoreModule_ProvidePersistentDataStoreFactory(Provider appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataStore get() {
    return providePersistentDataStore((Context) appContextProvider.get());
  }

  public static FanDataStoreModule_ProvidePersistentDataStoreFactory create(
      Provider appContextProvider) {
    return new FanDataStoreModule_ProvidePersistentDataStoreFactory(appContextProvider);
  }

  public static DataStore providePersistentDataStore(Context appContext) {
    DataStore dataStore = FanDataStoreModule.INSTANCE.providePersistentDataStore(appContext);
    // A null from the module makes this throw NullPointerException, so the raw DataStore returned
    // is never null.
    Preconditions.checkNotNullFromProvides(dataStore);
    return dataStore;
  }
}

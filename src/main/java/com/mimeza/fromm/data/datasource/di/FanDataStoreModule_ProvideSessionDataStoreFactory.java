/*
 * Supplies the Fan session DataStore. get() reads a Context from the stored provider and forwards
 * it to FanDataStoreModule.INSTANCE.provideSessionDataStore. This factory adds no caching, so the
 * module decides whether repeated calls share one DataStore.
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
public final class FanDataStoreModule_ProvideSessionDataStoreFactory implements Factory {
  private final Provider appContextProvider;

  public FanDataStoreModule_ProvideSessionDataStoreFactory(Provider appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataStore get() {
    return provideSessionDataStore((Context) appContextProvider.get());
  }

  public static FanDataStoreModule_ProvideSessionDataStoreFactory create(
      Provider appContextProvider) {
    return new FanDataStoreModule_ProvideSessionDataStoreFactory(appContextProvider);
  }

  public static DataStore provideSessionDataStore(Context appContext) {
    DataStore dataStore = FanDataStoreModule.INSTANCE.provideSessionDataStore(appContext);
    // A null from the module makes this throw NullPointerException rather than passing null on to
    // the caller.
    Preconditions.checkNotNullFromProvides(dataStore);
    return dataStore;
  }
}

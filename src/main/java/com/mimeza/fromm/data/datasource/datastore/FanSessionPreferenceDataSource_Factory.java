/*
 * Dagger factory that resolves two SharedPreferences and one DataStore and constructs a new
 * FanSessionPreferenceDataSource from them on each get call.
 */
package com.mimeza.fromm.data.datasource.datastore;

import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FanSessionPreferenceDataSource_Factory implements Factory {
   private final Provider preferencesProvider;
   /**
    * Same type as the plain preferences provider; the order of providers given to create decides
    * which store becomes the encrypted one.
    */
   private final Provider encryptedPreferencesProvider;
   private final Provider dataStoreProvider;

   public FanSessionPreferenceDataSource_Factory(Provider preferencesProvider, Provider encryptedPreferencesProvider, Provider dataStoreProvider) {
      this.preferencesProvider = preferencesProvider;
      this.encryptedPreferencesProvider = encryptedPreferencesProvider;
      this.dataStoreProvider = dataStoreProvider;
   }

   @Override
   public FanSessionPreferenceDataSource get() {
      // Providers are resolved in field order and cast; a provider of the wrong type throws
      // ClassCastException.
      return newInstance((SharedPreferences)this.preferencesProvider.get(), (SharedPreferences)this.encryptedPreferencesProvider.get(), (DataStore)this.dataStoreProvider.get());
   }

   /**
    * Only stores the providers; nothing is resolved until get runs.
    */
   public static FanSessionPreferenceDataSource_Factory create(Provider preferencesProvider, Provider encryptedPreferencesProvider, Provider dataStoreProvider) {
      return new FanSessionPreferenceDataSource_Factory(preferencesProvider, encryptedPreferencesProvider, dataStoreProvider);
   }

   public static FanSessionPreferenceDataSource newInstance(SharedPreferences preferences, SharedPreferences encryptedPreferences, DataStore dataStore) {
      return new FanSessionPreferenceDataSource(preferences, encryptedPreferences, dataStore);
   }
}

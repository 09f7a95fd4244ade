/*
 * Dagger factory that builds an ArtiPreferenceDataSource from two SharedPreferences providers and
 * one DataStore provider. get resolves all three providers and passes the results to newInstance,
 * which constructs a fresh object every time, so each get call yields a new data source.
 */
package com.mimeza.fromm.data.datasource.datastore;

import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ArtiPreferenceDataSource_Factory implements Factory {
   /**
    * Plain and encrypted preferences share the type SharedPreferences, so swapping these two
    * providers would compile yet hand each store to the other parameter.
    */
   private final Provider preferencesProvider;
   private final Provider encryptedPreferencesProvider;
   private final Provider dataStorePreferencesProvider;

   public ArtiPreferenceDataSource_Factory(Provider preferencesProvider, Provider encryptedPreferencesProvider, Provider dataStorePreferencesProvider) {
      this.preferencesProvider = preferencesProvider;
      this.encryptedPreferencesProvider = encryptedPreferencesProvider;
      this.dataStorePreferencesProvider = dataStorePreferencesProvider;
   }

   @Override
   public ArtiPreferenceDataSource get() {
      // A provider returning a value of another type fails here with ClassCastException.
      return newInstance((SharedPreferences)this.preferencesProvider.get(), (SharedPreferences)this.encryptedPreferencesProvider.get(), (DataStore)this.dataStorePreferencesProvider.get());
   }

   public static ArtiPreferenceDataSource_Factory create(Provider preferencesProvider, Provider encryptedPreferencesProvider, Provider dataStorePreferencesProvider) {
      return new ArtiPreferenceDataSource_Factory(preferencesProvider, encryptedPreferencesProvider, dataStorePreferencesProvider);
   }

   public static ArtiPreferenceDataSource newInstance(SharedPreferences preferences, SharedPreferences encryptedPreferences, DataStore dataStore) {
      return new ArtiPreferenceDataSource(preferences, encryptedPreferences, dataStore);
   }
}

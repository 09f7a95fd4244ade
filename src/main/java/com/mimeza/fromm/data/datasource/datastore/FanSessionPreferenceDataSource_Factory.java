package com.mimeza.fromm.data.datasource.datastore;

import android.content.SharedPreferences;

import androidx.datastore.core.g_2;

import hc.c_2;

/**
 * Injection factory: each get() reads the three providers and builds a new data source.
 */
public final class FanSessionPreferenceDataSource_Factory implements c_2 {
   private final c_2 preferencesProvider;
   private final c_2 encryptedPreferencesProvider;
   private final c_2 dataStoreProvider;

   public FanSessionPreferenceDataSource_Factory(c_2 preferencesProvider, c_2 encryptedPreferencesProvider, c_2 dataStoreProvider) {
      this.preferencesProvider = preferencesProvider;
      this.encryptedPreferencesProvider = encryptedPreferencesProvider;
      this.dataStoreProvider = dataStoreProvider;
   }

   @Override
   public FanSessionPreferenceDataSource get() {
      // Argument order matters: plain preferences, then encrypted preferences, then the data
      // store. Swapping the two SharedPreferences would compile but mix them up.
      return newInstance((SharedPreferences)this.preferencesProvider.get(), (SharedPreferences)this.encryptedPreferencesProvider.get(), (g_2)this.dataStoreProvider.get());
   }

   public static FanSessionPreferenceDataSource_Factory create(c_2 preferencesProvider, c_2 encryptedPreferencesProvider, c_2 dataStoreProvider) {
      return new FanSessionPreferenceDataSource_Factory(preferencesProvider, encryptedPreferencesProvider, dataStoreProvider);
   }

   public static FanSessionPreferenceDataSource newInstance(SharedPreferences preferences, SharedPreferences encryptedPreferences, g_2 dataStore) {
      return new FanSessionPreferenceDataSource(preferences, encryptedPreferences, dataStore);
   }
}

package com.mimeza.fromm.data.datasource.datastore;

import androidx.datastore.core.g_2;

import hc.c_2;

/**
 * Injection factory: each get() builds a new data source from the data store and the current
 * region string.
 */
public final class FanPersistentPreferenceDataSource_Factory implements c_2 {
   private final c_2 dataStoreProvider;
   private final c_2 currentRegionProvider;

   public FanPersistentPreferenceDataSource_Factory(c_2 dataStoreProvider, c_2 currentRegionProvider) {
      this.dataStoreProvider = dataStoreProvider;
      this.currentRegionProvider = currentRegionProvider;
   }

   @Override
   public FanPersistentPreferenceDataSource get() {
      // The region provider must supply a String and the other provider a g_2; any other type
      // fails here.
      return newInstance((g_2)this.dataStoreProvider.get(), (String)this.currentRegionProvider.get());
   }

   public static FanPersistentPreferenceDataSource_Factory create(c_2 dataStoreProvider, c_2 currentRegionProvider) {
      return new FanPersistentPreferenceDataSource_Factory(dataStoreProvider, currentRegionProvider);
   }

   public static FanPersistentPreferenceDataSource newInstance(g_2 dataStore, String currentRegion) {
      return new FanPersistentPreferenceDataSource(dataStore, currentRegion);
   }
}

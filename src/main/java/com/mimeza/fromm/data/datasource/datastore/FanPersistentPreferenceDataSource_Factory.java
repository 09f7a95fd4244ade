/*
 * Dagger factory that builds a FanPersistentPreferenceDataSource from a DataStore and a region
 * String, creating a new instance on every get call.
 */
package com.mimeza.fromm.data.datasource.datastore;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FanPersistentPreferenceDataSource_Factory implements Factory {
   private final Provider dataStoreProvider;
   /**
    * Resolved afresh at each get, so the region passed in is whatever the provider returns at that
    * moment.
    */
   private final Provider currentRegionProvider;

   public FanPersistentPreferenceDataSource_Factory(Provider dataStoreProvider, Provider currentRegionProvider) {
      this.dataStoreProvider = dataStoreProvider;
      this.currentRegionProvider = currentRegionProvider;
   }

   @Override
   public FanPersistentPreferenceDataSource get() {
      // The region provider must supply a String and the other provider a DataStore; any other type
      // fails here.
      return newInstance((DataStore)this.dataStoreProvider.get(), (String)this.currentRegionProvider.get());
   }

   public static FanPersistentPreferenceDataSource_Factory create(Provider dataStoreProvider, Provider currentRegionProvider) {
      return new FanPersistentPreferenceDataSource_Factory(dataStoreProvider, currentRegionProvider);
   }

   /**
    * Argument order matches the constructor: the DataStore first, then the current region.
    */
   public static FanPersistentPreferenceDataSource newInstance(DataStore dataStore, String currentRegion) {
      return new FanPersistentPreferenceDataSource(dataStore, currentRegion);
   }
}

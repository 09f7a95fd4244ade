/*
 * Creates ApiCacheDataSource, which takes no dependencies. create() always returns the one factory
 * held in InstanceHolder, while get() and newInstance() construct a new data source on every call.
 */
package com.mimeza.fromm.data.datasource.network.cache;

import dagger.internal.Factory;

public final class ApiCacheDataSource_Factory implements Factory {
  @Override
  public ApiCacheDataSource get() {
    return newInstance();
  }

  public static ApiCacheDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiCacheDataSource newInstance() {
    return new ApiCacheDataSource();
  }

  /**
   * The JVM initializes this holder on first access, so INSTANCE is built once, when create()
   * first runs.
   */
  public static final class InstanceHolder {
    static final ApiCacheDataSource_Factory INSTANCE = new ApiCacheDataSource_Factory();

    private InstanceHolder() {}
  }
}

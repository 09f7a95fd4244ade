/*
 * Constructs ReaderApiCallManager with no arguments. create() hands back the single factory stored
 * in InstanceHolder, and each get() or newInstance() call returns a separate manager.
 */
package com.mimeza.fromm.data.datasource.network.utils;

import javax.inject.Provider;

public final class ReaderApiCallManager_Factory implements Provider {
  @Override
  public ReaderApiCallManager get() {
    return newInstance();
  }

  public static ReaderApiCallManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReaderApiCallManager newInstance() {
    return new ReaderApiCallManager();
  }

  public static final class InstanceHolder {
    static final ReaderApiCallManager_Factory INSTANCE = new ReaderApiCallManager_Factory();

    private InstanceHolder() {}
  }
}

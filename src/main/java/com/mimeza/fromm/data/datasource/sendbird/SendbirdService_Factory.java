/*
 * Produces SendbirdService objects, which take no dependencies. The factory itself is one shared
 * instance returned by create(), but get() builds a new service every time it is called.
 */
package com.mimeza.fromm.data.datasource.sendbird;

import dagger.internal.Factory;

public final class SendbirdService_Factory implements Factory {
  @Override
  public SendbirdService get() {
    return newInstance();
  }

  public static SendbirdService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SendbirdService newInstance() {
    return new SendbirdService();
  }

  public static final class InstanceHolder {
    static final SendbirdService_Factory INSTANCE = new SendbirdService_Factory();

    private InstanceHolder() {}
  }
}

package com.mimeza.fromm.data.datasource.sendbird;

import hc.c_2;

public final class SendbirdService_Factory implements c_2 {
  @Override
  public SendbirdService get() {
    return newInstance();
  }

  /**
   * get() on the shared factory still returns a new SendbirdService each call.
   */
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

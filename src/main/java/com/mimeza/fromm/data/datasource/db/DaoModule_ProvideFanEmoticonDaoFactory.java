/*
 * Hands a FanEmoticonDao to Dagger's object graph. get() takes a FanAppDatabase from the injected
 * provider and passes it to the static provideFanEmoticonDao, which asks DaoModule's singleton for
 * the DAO and fails on a null result.
 */
package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.fan.FanEmoticonDao;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DaoModule_ProvideFanEmoticonDaoFactory implements Factory {
  private final Provider appDatabaseProvider;

  public DaoModule_ProvideFanEmoticonDaoFactory(Provider appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public FanEmoticonDao get() {
    // The raw Provider is cast here, so a provider that yields another type throws
    // ClassCastException.
    return provideFanEmoticonDao((FanAppDatabase) appDatabaseProvider.get());
  }

  public static DaoModule_ProvideFanEmoticonDaoFactory create(
      Provider appDatabaseProvider) {
    return new DaoModule_ProvideFanEmoticonDaoFactory(appDatabaseProvider);
  }

  public static FanEmoticonDao provideFanEmoticonDao(FanAppDatabase appDatabase) {
    FanEmoticonDao dao = DaoModule.INSTANCE.provideFanEmoticonDao(appDatabase);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}

package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.fan.FanEmoticonDao;

import inject.Provider2;

import checks.NullChecks;

/**
 * Supplies the FanEmoticonDao, built from the FanAppDatabase. The wrapped provider must yield a
 * FanAppDatabase, or the cast in get() throws ClassCastException.
 */
public final class DaoModule_ProvideFanEmoticonDaoFactory implements Provider2 {
  private final Provider2 appDatabaseProvider;

  public DaoModule_ProvideFanEmoticonDaoFactory(Provider2 appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public FanEmoticonDao get() {
    return provideFanEmoticonDao((FanAppDatabase) appDatabaseProvider.get());
  }

  public static DaoModule_ProvideFanEmoticonDaoFactory create(
      Provider2 appDatabaseProvider) {
    return new DaoModule_ProvideFanEmoticonDaoFactory(appDatabaseProvider);
  }

  public static FanEmoticonDao provideFanEmoticonDao(FanAppDatabase appDatabase) {
    FanEmoticonDao dao = DaoModule.INSTANCE.provideFanEmoticonDao(appDatabase);
    NullChecks.checkNotNull(dao);
    return dao;
  }
}

package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.fan.MessageDao;

import inject.Provider2;

import checks.NullChecks;

/**
 * Supplies the MessageDao from the FanAppDatabase. The wrapped provider must yield a
 * FanAppDatabase, or the cast in get() throws ClassCastException.
 */
public final class DaoModule_ProvideMessageDaoFactory implements Provider2 {
  private final Provider2 appDatabaseProvider;

  public DaoModule_ProvideMessageDaoFactory(Provider2 appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MessageDao get() {
    return provideMessageDao((FanAppDatabase) appDatabaseProvider.get());
  }

  public static DaoModule_ProvideMessageDaoFactory create(
      Provider2 appDatabaseProvider) {
    return new DaoModule_ProvideMessageDaoFactory(appDatabaseProvider);
  }

  public static MessageDao provideMessageDao(FanAppDatabase appDatabase) {
    MessageDao dao = DaoModule.INSTANCE.provideMessageDao(appDatabase);
    NullChecks.checkNotNull(dao);
    return dao;
  }
}

/*
 * Supplies MessageDao instances. get() reads a FanAppDatabase from the stored provider on every
 * call and forwards it to provideMessageDao, which delegates to DaoModule's singleton.
 */
package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.fan.MessageDao;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DaoModule_ProvideMessageDaoFactory implements Factory {
  private final Provider appDatabaseProvider;

  public DaoModule_ProvideMessageDaoFactory(Provider appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MessageDao get() {
    return provideMessageDao((FanAppDatabase) appDatabaseProvider.get());
  }

  public static DaoModule_ProvideMessageDaoFactory create(
      Provider appDatabaseProvider) {
    return new DaoModule_ProvideMessageDaoFactory(appDatabaseProvider);
  }

  public static MessageDao provideMessageDao(FanAppDatabase appDatabase) {
    MessageDao dao = DaoModule.INSTANCE.provideMessageDao(appDatabase);
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null DAO.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}

/*
 * Supplies TranslationDao instances. get() fetches an ArtiAppDatabase from the injected provider
 * each time and forwards it to provideTranslationDao, which obtains the DAO from DaoModule's
 * singleton and rejects null.
 */
package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.arti.TranslationDao;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DaoModule_ProvideTranslationDaoFactory implements Factory {
  private final Provider appDatabaseProvider;

  public DaoModule_ProvideTranslationDaoFactory(Provider appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TranslationDao get() {
    return provideTranslationDao((ArtiAppDatabase) appDatabaseProvider.get());
  }

  public static DaoModule_ProvideTranslationDaoFactory create(
      Provider appDatabaseProvider) {
    return new DaoModule_ProvideTranslationDaoFactory(appDatabaseProvider);
  }

  /**
   * Because it is static, it can be called with a database already in hand and no provider; the
   * null check still applies.
   */
  public static TranslationDao provideTranslationDao(ArtiAppDatabase appDatabase) {
    TranslationDao dao = DaoModule.INSTANCE.provideTranslationDao(appDatabase);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}

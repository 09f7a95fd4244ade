package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.arti.TranslationDao;

import inject.Provider2;

import checks.NullChecks;

/**
 * Supplies the TranslationDao, built from the ArtiAppDatabase. Each get() asks the provider and
 * the module anew, so whether the DAO is shared is decided there.
 */
public final class DaoModule_ProvideTranslationDaoFactory implements Provider2 {
  private final Provider2 appDatabaseProvider;

  public DaoModule_ProvideTranslationDaoFactory(Provider2 appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TranslationDao get() {
    return provideTranslationDao((ArtiAppDatabase) appDatabaseProvider.get());
  }

  public static DaoModule_ProvideTranslationDaoFactory create(
      Provider2 appDatabaseProvider) {
    return new DaoModule_ProvideTranslationDaoFactory(appDatabaseProvider);
  }

  public static TranslationDao provideTranslationDao(ArtiAppDatabase appDatabase) {
    TranslationDao dao = DaoModule.INSTANCE.provideTranslationDao(appDatabase);
    NullChecks.checkNotNull(dao);
    return dao;
  }
}

package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.arti.ThemeDao;

import inject.Provider2;

import checks.NullChecks;

/**
 * Supplies the ThemeDao from the ArtiAppDatabase, not the fan one. A provider yielding any other
 * type makes the cast in get() throw.
 */
public final class DaoModule_ProvideThemeDaoFactory implements Provider2 {
  private final Provider2 appDatabaseProvider;

  public DaoModule_ProvideThemeDaoFactory(Provider2 appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ThemeDao get() {
    return provideThemeDao((ArtiAppDatabase) appDatabaseProvider.get());
  }

  public static DaoModule_ProvideThemeDaoFactory create(
      Provider2 appDatabaseProvider) {
    return new DaoModule_ProvideThemeDaoFactory(appDatabaseProvider);
  }

  public static ThemeDao provideThemeDao(ArtiAppDatabase appDatabase) {
    ThemeDao dao = DaoModule.INSTANCE.provideThemeDao(appDatabase);
    NullChecks.checkNotNull(dao);
    return dao;
  }
}

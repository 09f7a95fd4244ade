/*
 * Supplies ThemeDao instances from the Arti database rather than the fan one. get() casts the
 * provider's value to ArtiAppDatabase and passes it to provideThemeDao, which delegates to
 * DaoModule's singleton.
 */
package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.arti.ThemeDao;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DaoModule_ProvideThemeDaoFactory implements Factory {
  private final Provider appDatabaseProvider;

  public DaoModule_ProvideThemeDaoFactory(Provider appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ThemeDao get() {
    return provideThemeDao((ArtiAppDatabase) appDatabaseProvider.get());
  }

  /**
   * create and the constructor do the same thing, and neither calls the provider, so the database
   * is first requested in get().
   */
  public static DaoModule_ProvideThemeDaoFactory create(
      Provider appDatabaseProvider) {
    return new DaoModule_ProvideThemeDaoFactory(appDatabaseProvider);
  }

  public static ThemeDao provideThemeDao(ArtiAppDatabase appDatabase) {
    ThemeDao dao = DaoModule.INSTANCE.provideThemeDao(appDatabase);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}

/*
 * Dagger factory that supplies the ArtiThemeDao, taking its database from a FanAppDatabase
 * provider and delegating to DaoModule.
 */
package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.fan.ArtiThemeDao;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DaoModule_ProvideArtiThemeDaoFactory implements Factory {
   private final Provider appDatabaseProvider;

   public DaoModule_ProvideArtiThemeDaoFactory(Provider appDatabaseProvider) {
      this.appDatabaseProvider = appDatabaseProvider;
   }

   @Override
   public ArtiThemeDao get() {
      // This DAO comes from FanAppDatabase rather than ArtiAppDatabase, so the provider must yield
      // that type or the cast throws.
      return provideArtiThemeDao((FanAppDatabase)this.appDatabaseProvider.get());
   }

   public static DaoModule_ProvideArtiThemeDaoFactory create(Provider appDatabaseProvider) {
      return new DaoModule_ProvideArtiThemeDaoFactory(appDatabaseProvider);
   }

   public static ArtiThemeDao provideArtiThemeDao(FanAppDatabase database) {
      ArtiThemeDao dao = DaoModule.INSTANCE.provideArtiThemeDao(database);
      // Throws if DaoModule returns null, so callers never receive a null DAO.
      Preconditions.checkNotNullFromProvides(dao);
      return dao;
   }
}

package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.fan.ArtiThemeDao;

import hc.c_2;

import app.chat.ui.a_2;

/**
 * Despite the Arti name, this DAO comes from FanAppDatabase, matching its dao.fan package.
 */
public final class DaoModule_ProvideArtiThemeDaoFactory implements c_2 {
   private final c_2 appDatabaseProvider;

   public DaoModule_ProvideArtiThemeDaoFactory(c_2 appDatabaseProvider) {
      this.appDatabaseProvider = appDatabaseProvider;
   }

   @Override
   public ArtiThemeDao get() {
      // The provider must supply a FanAppDatabase; an ArtiAppDatabase fails here with
      // ClassCastException.
      return provideArtiThemeDao((FanAppDatabase)this.appDatabaseProvider.get());
   }

   public static DaoModule_ProvideArtiThemeDaoFactory create(c_2 appDatabaseProvider) {
      return new DaoModule_ProvideArtiThemeDaoFactory(appDatabaseProvider);
   }

   public static ArtiThemeDao provideArtiThemeDao(FanAppDatabase database) {
      ArtiThemeDao dao = DaoModule.INSTANCE.provideArtiThemeDao(database);
      a_2.m(dao);
      return dao;
   }
}

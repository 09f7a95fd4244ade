package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiEmoticonDao;

import hc.c_2;

import app.chat.ui.a_2;

/**
 * Injection factory that takes the DAO from the database the provider supplies on each get().
 */
public final class DaoModule_ProvideArtiEmoticonDaoFactory implements c_2 {
   private final c_2 appDatabaseProvider;

   public DaoModule_ProvideArtiEmoticonDaoFactory(c_2 appDatabaseProvider) {
      this.appDatabaseProvider = appDatabaseProvider;
   }

   @Override
   public ArtiEmoticonDao get() {
      // The provider must supply an ArtiAppDatabase; any other type fails here with
      // ClassCastException.
      return provideArtiEmoticonDao((ArtiAppDatabase)this.appDatabaseProvider.get());
   }

   public static DaoModule_ProvideArtiEmoticonDaoFactory create(c_2 appDatabaseProvider) {
      return new DaoModule_ProvideArtiEmoticonDaoFactory(appDatabaseProvider);
   }

   public static ArtiEmoticonDao provideArtiEmoticonDao(ArtiAppDatabase database) {
      ArtiEmoticonDao dao = DaoModule.INSTANCE.provideArtiEmoticonDao(database);
      a_2.m(dao);
      return dao;
   }
}

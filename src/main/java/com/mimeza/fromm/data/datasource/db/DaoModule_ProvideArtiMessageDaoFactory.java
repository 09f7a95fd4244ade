package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiMessageDao;

import hc.c_2;

import app.chat.ui.a_2;

/**
 * Injection factory that takes the DAO from the database the provider supplies on each get().
 */
public final class DaoModule_ProvideArtiMessageDaoFactory implements c_2 {
   private final c_2 appDatabaseProvider;

   public DaoModule_ProvideArtiMessageDaoFactory(c_2 appDatabaseProvider) {
      this.appDatabaseProvider = appDatabaseProvider;
   }

   @Override
   public ArtiMessageDao get() {
      // The provider must supply an ArtiAppDatabase; any other type fails here with
      // ClassCastException.
      return provideArtiMessageDao((ArtiAppDatabase)this.appDatabaseProvider.get());
   }

   public static DaoModule_ProvideArtiMessageDaoFactory create(c_2 appDatabaseProvider) {
      return new DaoModule_ProvideArtiMessageDaoFactory(appDatabaseProvider);
   }

   public static ArtiMessageDao provideArtiMessageDao(ArtiAppDatabase database) {
      ArtiMessageDao dao = DaoModule.INSTANCE.provideArtiMessageDao(database);
      a_2.m(dao);
      return dao;
   }
}

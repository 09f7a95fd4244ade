package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiChatRoomDao;

import hc.c_2;

import app.chat.ui.a_2;

/**
 * Injection factory that takes the DAO from the database the provider supplies on each get().
 */
public final class DaoModule_ProvideArtiChatRoomDaoFactory implements c_2 {
   private final c_2 appDatabaseProvider;

   public DaoModule_ProvideArtiChatRoomDaoFactory(c_2 appDatabaseProvider) {
      this.appDatabaseProvider = appDatabaseProvider;
   }

   @Override
   public ArtiChatRoomDao get() {
      // The provider must supply an ArtiAppDatabase; any other type fails here with
      // ClassCastException.
      return provideArtiChatRoomDao((ArtiAppDatabase)this.appDatabaseProvider.get());
   }

   public static DaoModule_ProvideArtiChatRoomDaoFactory create(c_2 appDatabaseProvider) {
      return new DaoModule_ProvideArtiChatRoomDaoFactory(appDatabaseProvider);
   }

   public static ArtiChatRoomDao provideArtiChatRoomDao(ArtiAppDatabase database) {
      ArtiChatRoomDao dao = DaoModule.INSTANCE.provideArtiChatRoomDao(database);
      a_2.m(dao);
      return dao;
   }
}

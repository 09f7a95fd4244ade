package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.fan.FanChatRoomDao;

import hc.c_2;

import app.chat.ui.a_2;

/**
 * Injection factory that takes the DAO from the database the provider supplies on each get().
 */
public final class DaoModule_ProvideFanChatRoomDaoFactory implements c_2 {
   private final c_2 appDatabaseProvider;

   public DaoModule_ProvideFanChatRoomDaoFactory(c_2 appDatabaseProvider) {
      this.appDatabaseProvider = appDatabaseProvider;
   }

   @Override
   public FanChatRoomDao get() {
      // The provider must supply a FanAppDatabase; any other type fails here with
      // ClassCastException.
      return provideFanChatRoomDao((FanAppDatabase)this.appDatabaseProvider.get());
   }

   public static DaoModule_ProvideFanChatRoomDaoFactory create(c_2 appDatabaseProvider) {
      return new DaoModule_ProvideFanChatRoomDaoFactory(appDatabaseProvider);
   }

   public static FanChatRoomDao provideFanChatRoomDao(FanAppDatabase database) {
      FanChatRoomDao dao = DaoModule.INSTANCE.provideFanChatRoomDao(database);
      a_2.m(dao);
      return dao;
   }
}

/*
 * Dagger factory that supplies the ArtiChatRoomDao by reading an ArtiAppDatabase from its provider
 * and delegating to DaoModule.
 */
package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiChatRoomDao;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DaoModule_ProvideArtiChatRoomDaoFactory implements Factory {
   private final Provider appDatabaseProvider;

   public DaoModule_ProvideArtiChatRoomDaoFactory(Provider appDatabaseProvider) {
      this.appDatabaseProvider = appDatabaseProvider;
   }

   @Override
   public ArtiChatRoomDao get() {
      // The provider result is cast to ArtiAppDatabase; any other type throws ClassCastException.
      return provideArtiChatRoomDao((ArtiAppDatabase)this.appDatabaseProvider.get());
   }

   public static DaoModule_ProvideArtiChatRoomDaoFactory create(Provider appDatabaseProvider) {
      return new DaoModule_ProvideArtiChatRoomDaoFactory(appDatabaseProvider);
   }

   public static ArtiChatRoomDao provideArtiChatRoomDao(ArtiAppDatabase database) {
      ArtiChatRoomDao dao = DaoModule.INSTANCE.provideArtiChatRoomDao(database);
      // Throws if DaoModule returns null, so callers never receive a null DAO.
      Preconditions.checkNotNullFromProvides(dao);
      return dao;
   }
}

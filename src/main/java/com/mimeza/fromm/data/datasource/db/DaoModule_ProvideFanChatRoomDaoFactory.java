/*
 * Dagger factory that supplies the FanChatRoomDao by reading a FanAppDatabase from its provider
 * and delegating to DaoModule.
 */
package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.fan.FanChatRoomDao;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DaoModule_ProvideFanChatRoomDaoFactory implements Factory {
   private final Provider appDatabaseProvider;

   public DaoModule_ProvideFanChatRoomDaoFactory(Provider appDatabaseProvider) {
      this.appDatabaseProvider = appDatabaseProvider;
   }

   @Override
   public FanChatRoomDao get() {
      // The provider result is cast to FanAppDatabase; any other type throws ClassCastException.
      return provideFanChatRoomDao((FanAppDatabase)this.appDatabaseProvider.get());
   }

   public static DaoModule_ProvideFanChatRoomDaoFactory create(Provider appDatabaseProvider) {
      return new DaoModule_ProvideFanChatRoomDaoFactory(appDatabaseProvider);
   }

   public static FanChatRoomDao provideFanChatRoomDao(FanAppDatabase database) {
      FanChatRoomDao dao = DaoModule.INSTANCE.provideFanChatRoomDao(database);
      // A null from DaoModule makes this throw, so injection never gets a null DAO.
      Preconditions.checkNotNullFromProvides(dao);
      return dao;
   }
}

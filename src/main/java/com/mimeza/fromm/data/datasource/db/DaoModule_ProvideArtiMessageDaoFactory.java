/*
 * Dagger factory that yields the ArtiMessageDao by resolving an ArtiAppDatabase and handing it to
 * DaoModule.
 */
package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiMessageDao;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DaoModule_ProvideArtiMessageDaoFactory implements Factory {
   private final Provider appDatabaseProvider;

   public DaoModule_ProvideArtiMessageDaoFactory(Provider appDatabaseProvider) {
      this.appDatabaseProvider = appDatabaseProvider;
   }

   @Override
   public ArtiMessageDao get() {
      // The provider is resolved on each get; a result that is not an ArtiAppDatabase throws
      // ClassCastException.
      return provideArtiMessageDao((ArtiAppDatabase)this.appDatabaseProvider.get());
   }

   public static DaoModule_ProvideArtiMessageDaoFactory create(Provider appDatabaseProvider) {
      return new DaoModule_ProvideArtiMessageDaoFactory(appDatabaseProvider);
   }

   public static ArtiMessageDao provideArtiMessageDao(ArtiAppDatabase database) {
      ArtiMessageDao dao = DaoModule.INSTANCE.provideArtiMessageDao(database);
      // Rejects a null DAO from DaoModule by throwing, so a null never reaches injected code.
      Preconditions.checkNotNullFromProvides(dao);
      return dao;
   }
}

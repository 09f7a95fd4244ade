/*
 * Dagger factory that obtains an ArtiAppDatabase from its provider and asks DaoModule for the
 * ArtiEmoticonDao built on it.
 */
package com.mimeza.fromm.data.datasource.db;

import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiEmoticonDao;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DaoModule_ProvideArtiEmoticonDaoFactory implements Factory {
   private final Provider appDatabaseProvider;

   public DaoModule_ProvideArtiEmoticonDaoFactory(Provider appDatabaseProvider) {
      this.appDatabaseProvider = appDatabaseProvider;
   }

   @Override
   public ArtiEmoticonDao get() {
      // Casting to ArtiAppDatabase means a provider of another database type fails here with
      // ClassCastException.
      return provideArtiEmoticonDao((ArtiAppDatabase)this.appDatabaseProvider.get());
   }

   public static DaoModule_ProvideArtiEmoticonDaoFactory create(Provider appDatabaseProvider) {
      return new DaoModule_ProvideArtiEmoticonDaoFactory(appDatabaseProvider);
   }

   public static ArtiEmoticonDao provideArtiEmoticonDao(ArtiAppDatabase database) {
      ArtiEmoticonDao dao = DaoModule.INSTANCE.provideArtiEmoticonDao(database);
      // A null from DaoModule makes this throw instead of passing null on to the injection site.
      Preconditions.checkNotNullFromProvides(dao);
      return dao;
   }
}

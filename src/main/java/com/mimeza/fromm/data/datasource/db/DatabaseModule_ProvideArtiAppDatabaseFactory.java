package com.mimeza.fromm.data.datasource.db;

import android.content.Context;

import inject.Provider2;

import checks.NullChecks;

/**
 * Yields the ArtiAppDatabase from a Context. Each get() asks the module again, so whether one
 * database instance is shared depends on the module.
 */
public final class DatabaseModule_ProvideArtiAppDatabaseFactory implements Provider2 {
  private final Provider2 contextProvider;

  public DatabaseModule_ProvideArtiAppDatabaseFactory(Provider2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ArtiAppDatabase get() {
    return provideArtiAppDatabase((Context) contextProvider.get());
  }

  public static DatabaseModule_ProvideArtiAppDatabaseFactory create(
      Provider2 contextProvider) {
    return new DatabaseModule_ProvideArtiAppDatabaseFactory(contextProvider);
  }

  public static ArtiAppDatabase provideArtiAppDatabase(Context context) {
    ArtiAppDatabase database = DatabaseModule.INSTANCE.provideArtiAppDatabase(context);
    NullChecks.checkNotNull(database);
    return database;
  }
}

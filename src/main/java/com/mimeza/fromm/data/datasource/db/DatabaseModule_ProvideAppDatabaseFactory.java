package com.mimeza.fromm.data.datasource.db;

import android.content.Context;

import inject.Provider2;

import checks.NullChecks;

/**
 * Despite the method name, this yields the FanAppDatabase. The context provider must supply an
 * android Context, or the cast in get() throws.
 */
public final class DatabaseModule_ProvideAppDatabaseFactory implements Provider2 {
  private final Provider2 contextProvider;

  public DatabaseModule_ProvideAppDatabaseFactory(Provider2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FanAppDatabase get() {
    return provideAppDatabase((Context) contextProvider.get());
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(
      Provider2 contextProvider) {
    return new DatabaseModule_ProvideAppDatabaseFactory(contextProvider);
  }

  public static FanAppDatabase provideAppDatabase(Context context) {
    FanAppDatabase database = DatabaseModule.INSTANCE.provideAppDatabase(context);
    NullChecks.checkNotNull(database);
    return database;
  }
}

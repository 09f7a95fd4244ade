/*
 * Builds the FanAppDatabase from an Android Context. get() takes the Context from the injected
 * provider and passes it to provideAppDatabase, which asks DatabaseModule's singleton for the
 * database and rejects a null result.
 */
package com.mimeza.fromm.data.datasource.db;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory {
  private final Provider contextProvider;

  public DatabaseModule_ProvideAppDatabaseFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FanAppDatabase get() {
    // This class keeps no cached instance, so each call goes to DatabaseModule again.
    return provideAppDatabase((Context) contextProvider.get());
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(
      Provider contextProvider) {
    return new DatabaseModule_ProvideAppDatabaseFactory(contextProvider);
  }

  public static FanAppDatabase provideAppDatabase(Context context) {
    FanAppDatabase database = DatabaseModule.INSTANCE.provideAppDatabase(context);
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}

/*
 * Builds the ArtiAppDatabase from an Android Context by the same path as the fan database. get()
 * casts the provider's value to Context and hands it to provideArtiAppDatabase, which delegates to
 * DatabaseModule's singleton.
 */
package com.mimeza.fromm.data.datasource.db;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideArtiAppDatabaseFactory implements Factory {
  private final Provider contextProvider;

  public DatabaseModule_ProvideArtiAppDatabaseFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ArtiAppDatabase get() {
    return provideArtiAppDatabase((Context) contextProvider.get());
  }

  public static DatabaseModule_ProvideArtiAppDatabaseFactory create(
      Provider contextProvider) {
    return new DatabaseModule_ProvideArtiAppDatabaseFactory(contextProvider);
  }

  public static ArtiAppDatabase provideArtiAppDatabase(Context context) {
    ArtiAppDatabase database = DatabaseModule.INSTANCE.provideArtiAppDatabase(context);
    // Throws NullPointerException if the module returns null, so injected code never gets a null
    // database.
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}

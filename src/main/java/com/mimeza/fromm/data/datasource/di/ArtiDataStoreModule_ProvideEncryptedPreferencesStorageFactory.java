/*
 * Supplies the SharedPreferences used as Arti encrypted preferences storage. get() reads a Context
 * from the stored provider and passes it to
 * ArtiDataStoreModule.INSTANCE.provideEncryptedPreferencesStorage. Nothing is cached here, so each
 * get() asks the module again.
 */
package com.mimeza.fromm.data.datasource.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArtiDataStoreModule_ProvideEncryptedPreferencesStorageFactory implements Factory {
  private final Provider contextProvider;

  public ArtiDataStoreModule_ProvideEncryptedPreferencesStorageFactory(
      Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideEncryptedPreferencesStorage((Context) contextProvider.get());
  }

  public static ArtiDataStoreModule_ProvideEncryptedPreferencesStorageFactory create(
      Provider contextProvider) {
    return new ArtiDataStoreModule_ProvideEncryptedPreferencesStorageFactory(contextProvider);
  }

  public static SharedPreferences provideEncryptedPreferencesStorage(Context context) {
    SharedPreferences preferences = ArtiDataStoreModule.INSTANCE.provideEncryptedPreferencesStorage(context);
    // Dagger's check throws NullPointerException if the module returned null, so callers never
    // receive a null SharedPreferences.
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }
}

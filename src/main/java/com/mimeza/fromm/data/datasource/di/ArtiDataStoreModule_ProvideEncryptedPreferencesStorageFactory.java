package com.mimeza.fromm.data.datasource.di;

import android.content.Context;
import android.content.SharedPreferences;

import provider.Provider2;

import checks.ProvisionChecks;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArtiDataStoreModule_ProvideEncryptedPreferencesStorageFactory implements Provider2 {
  private final Provider2 contextProvider;

  public ArtiDataStoreModule_ProvideEncryptedPreferencesStorageFactory(
      Provider2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Resolves the context on every call and asks ArtiDataStoreModule again, so this factory keeps
  // no instance.
  @Override
  public SharedPreferences get() {
    return provideEncryptedPreferencesStorage((Context) contextProvider.get());
  }

  public static ArtiDataStoreModule_ProvideEncryptedPreferencesStorageFactory create(
      Provider2 contextProvider) {
    return new ArtiDataStoreModule_ProvideEncryptedPreferencesStorageFactory(contextProvider);
  }

  public static SharedPreferences provideEncryptedPreferencesStorage(Context context) {
    SharedPreferences preferences = ArtiDataStoreModule.INSTANCE.provideEncryptedPreferencesStorage(context);
    // A null from the module goes through ProvisionChecks before any dependent receives it.
    ProvisionChecks.checkNotNull(preferences);
    return preferences;
  }
}

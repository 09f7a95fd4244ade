package com.mimeza.fromm.data.datasource.di;

import android.content.Context;
import android.content.SharedPreferences;

import provider.Provider2;

import checks.ProvisionChecks;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FanDataStoreModule_ProvideEncryptedPreferencesStorageFactory implements Provider2 {
  private final Provider2 contextProvider;

  public FanDataStoreModule_ProvideEncryptedPreferencesStorageFactory(
      Provider2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Resolves the context on every call and asks FanDataStoreModule again, so this factory keeps
    // no instance.
    return provideEncryptedPreferencesStorage((Context) contextProvider.get());
  }

  public static FanDataStoreModule_ProvideEncryptedPreferencesStorageFactory create(
      Provider2 contextProvider) {
    return new FanDataStoreModule_ProvideEncryptedPreferencesStorageFactory(contextProvider);
  }

  public static SharedPreferences provideEncryptedPreferencesStorage(Context context) {
    SharedPreferences preferences = FanDataStoreModule.INSTANCE.provideEncryptedPreferencesStorage(context);
    // A null from the module goes through ProvisionChecks before any dependent receives it.
    ProvisionChecks.checkNotNull(preferences);
    return preferences;
  }
}

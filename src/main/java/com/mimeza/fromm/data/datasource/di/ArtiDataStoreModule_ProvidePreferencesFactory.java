package com.mimeza.fromm.data.datasource.di;

import android.content.Context;
import android.content.SharedPreferences;

import provider.Provider2;

import checks.ProvisionChecks;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArtiDataStoreModule_ProvidePreferencesFactory implements Provider2 {
  private final Provider2 contextProvider;

  public ArtiDataStoreModule_ProvidePreferencesFactory(Provider2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Casts the provider's value to Context and calls the module on every get(). No instance is
    // kept here.
    return providePreferences((Context) contextProvider.get());
  }

  public static ArtiDataStoreModule_ProvidePreferencesFactory create(
      Provider2 contextProvider) {
    return new ArtiDataStoreModule_ProvidePreferencesFactory(contextProvider);
  }

  public static SharedPreferences providePreferences(Context context) {
    SharedPreferences preferences = ArtiDataStoreModule.INSTANCE.providePreferences(context);
    // A null from the module is caught by ProvisionChecks at this point.
    ProvisionChecks.checkNotNull(preferences);
    return preferences;
  }
}

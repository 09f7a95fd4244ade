/*
 * Supplies the plain SharedPreferences for the Arti side. get() reads a Context from the stored
 * provider and calls ArtiDataStoreModule.INSTANCE.providePreferences. The static
 * providePreferences does the same for a caller that already has a Context.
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
public final class ArtiDataStoreModule_ProvidePreferencesFactory implements Factory {
  private final Provider contextProvider;

  public ArtiDataStoreModule_ProvidePreferencesFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences((Context) contextProvider.get());
  }

  public static ArtiDataStoreModule_ProvidePreferencesFactory create(
      Provider contextProvider) {
    return new ArtiDataStoreModule_ProvidePreferencesFactory(contextProvider);
  }

  public static SharedPreferences providePreferences(Context context) {
    SharedPreferences preferences = ArtiDataStoreModule.INSTANCE.providePreferences(context);
    // Throws NullPointerException if the module returns null, so a null SharedPreferences never
    // leaves this factory.
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }
}

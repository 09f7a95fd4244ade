/*
 * Supplies a FirestoreService through FirebaseModule. Each get() call pulls an ErrorReporter from
 * the held provider and passes it to the module's provideFirestoreService. The static create and
 * provideFirestoreService methods let a caller either build the factory from a provider or call
 * the module directly with a reporter it already has.
 */
package com.mimeza.fromm.data.datasource.firebase;

import app.sync.model.ErrorReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFirestoreServiceFactory implements Factory {
  private final FirebaseModule module;

  private final Provider diagnosticsLoggerProvider;

  public FirebaseModule_ProvideFirestoreServiceFactory(FirebaseModule module,
      Provider diagnosticsLoggerProvider) {
    this.module = module;
    this.diagnosticsLoggerProvider = diagnosticsLoggerProvider;
  }

  @Override
  public FirestoreService get() {
    // The provider is untyped, so its value is cast here; a provider yielding anything but an
    // ErrorReporter fails with ClassCastException only when get() runs, not at create().
    return provideFirestoreService(module, (ErrorReporter) diagnosticsLoggerProvider.get());
  }

  public static FirebaseModule_ProvideFirestoreServiceFactory create(FirebaseModule module,
      Provider diagnosticsLoggerProvider) {
    return new FirebaseModule_ProvideFirestoreServiceFactory(module, diagnosticsLoggerProvider);
  }

  public static FirestoreService provideFirestoreService(FirebaseModule instance,
      ErrorReporter diagnosticsLogger) {
    // checkNotNullFromProvides runs on the module's result before it is returned, so every path through this factory
    // passes through it.
    FirestoreService service = instance.provideFirestoreService(diagnosticsLogger);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}

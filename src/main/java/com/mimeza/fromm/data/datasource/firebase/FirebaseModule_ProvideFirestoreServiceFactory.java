package com.mimeza.fromm.data.datasource.firebase;

import app.sync.model.ErrorReporter;

import hc.c_2;

import app.chat.ui.a_2;

/**
 * Factory that builds a FirestoreService through FirebaseModule, reading the ErrorReporter from
 * the supplied provider on every get().
 */
public final class FirebaseModule_ProvideFirestoreServiceFactory implements c_2 {
  private final FirebaseModule module;

  private final c_2 diagnosticsLoggerProvider;

  public FirebaseModule_ProvideFirestoreServiceFactory(FirebaseModule module,
      c_2 diagnosticsLoggerProvider) {
    this.module = module;
    this.diagnosticsLoggerProvider = diagnosticsLoggerProvider;
  }

  @Override
  public FirestoreService get() {
    // The provider result is cast to ErrorReporter, so a provider yielding another type fails here
    // with ClassCastException.
    return provideFirestoreService(module, (ErrorReporter) diagnosticsLoggerProvider.get());
  }

  public static FirebaseModule_ProvideFirestoreServiceFactory create(FirebaseModule module,
      c_2 diagnosticsLoggerProvider) {
    return new FirebaseModule_ProvideFirestoreServiceFactory(module, diagnosticsLoggerProvider);
  }

  public static FirestoreService provideFirestoreService(FirebaseModule instance,
      ErrorReporter diagnosticsLogger) {
    // a_2.m runs on the module's result before it is returned, so every path through this factory
    // passes through it.
    FirestoreService service = instance.provideFirestoreService(diagnosticsLogger);
    a_2.m(service);
    return service;
  }
}

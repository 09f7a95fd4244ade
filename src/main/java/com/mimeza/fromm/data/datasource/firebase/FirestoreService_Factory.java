package com.mimeza.fromm.data.datasource.firebase;

import app.sync.model.ErrorReporter;

import hc.c_2;

/**
 * Each get() builds a new FirestoreService and asks the provider for its ErrorReporter again.
 */
public final class FirestoreService_Factory implements c_2 {
  private final c_2 diagnosticsLoggerProvider;

  public FirestoreService_Factory(c_2 diagnosticsLoggerProvider) {
    this.diagnosticsLoggerProvider = diagnosticsLoggerProvider;
  }

  @Override
  public FirestoreService get() {
    // A provider that yields something other than an ErrorReporter throws ClassCastException here.
    return newInstance((ErrorReporter) diagnosticsLoggerProvider.get());
  }

  public static FirestoreService_Factory create(
      c_2 diagnosticsLoggerProvider) {
    return new FirestoreService_Factory(diagnosticsLoggerProvider);
  }

  public static FirestoreService newInstance(ErrorReporter diagnosticsLogger) {
    return new FirestoreService(diagnosticsLogger);
  }
}

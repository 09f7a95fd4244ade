/*
 * Builds FirestoreService by calling its constructor. Each get() fetches an ErrorReporter from the
 * held provider at that moment, so every call yields a new service wired to whatever reporter the
 * provider returns then.
 */
package com.mimeza.fromm.data.datasource.firebase;

import app.sync.model.ErrorReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirestoreService_Factory implements Factory {
  private final Provider diagnosticsLoggerProvider;

  public FirestoreService_Factory(Provider diagnosticsLoggerProvider) {
    this.diagnosticsLoggerProvider = diagnosticsLoggerProvider;
  }

  @Override
  public FirestoreService get() {
    return newInstance((ErrorReporter) diagnosticsLoggerProvider.get());
  }

  public static FirestoreService_Factory create(
      Provider diagnosticsLoggerProvider) {
    return new FirestoreService_Factory(diagnosticsLoggerProvider);
  }

  /**
   * No null check is needed here, because a constructor result is never null.
   */
  public static FirestoreService newInstance(ErrorReporter diagnosticsLogger) {
    return new FirestoreService(diagnosticsLogger);
  }
}

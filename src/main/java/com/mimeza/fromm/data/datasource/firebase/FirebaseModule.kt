/*
 * Creates a new FirestoreService around the given ErrorReporter on each call.
 */
package com.mimeza.fromm.data.datasource.firebase

import app.sync.model.ErrorReporter

class FirebaseModule {
    fun provideFirestoreService(diagnosticsLogger: ErrorReporter): FirestoreService {
        return FirestoreService(diagnosticsLogger)
    }
}

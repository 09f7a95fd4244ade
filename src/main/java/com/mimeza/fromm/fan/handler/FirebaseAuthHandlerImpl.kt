/*
 * Signs into Firebase with a custom token, reporting failures to Crashlytics instead of throwing
 * them.
 */
package com.mimeza.fromm.fan.handler

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.tasks.await

class FirebaseAuthHandlerImpl {
    val auth: FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * Firebase 인증을 비동기 작업
     * @param sendbirdToken Firebase 인증에 사용할 커스텀 토큰
     */
    suspend fun signInWithToken(auth: FirebaseAuth, sendbirdToken: String?) {
        try {
            // A null token does nothing: there is no sign-in and no report.
            sendbirdToken?.let {
                auth.signInWithCustomToken(sendbirdToken).await()
            }
        } catch (e: Exception) {
            // Errors are recorded and then dropped, so the caller gets no signal that sign-in
            // failed.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}

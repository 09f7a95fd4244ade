/*
 * Handles the result of a push-token fetch. When the new token differs from the token held before,
 * it registers the new one with the backend, using the application's scope.
 */
package com.mimeza.fromm.fan

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.domain.fan.usecases.common.RegisterPushTokenParams
import app.sync.model.DiagnosticsEvent
import kotlinx.coroutines.launch

class TokenRefreshListener(
    private val previousToken: String?,
    private val application: FanApplication
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        try {
            // Reading task.result throws if the fetch failed. The outer catch only prints that
            // error, so a failed fetch registers nothing.
            if (previousToken != task.result) {
                application.appScope.launch {
                    try {
                        // The counter lives on the application, so it counts token changes across
                        // all listeners in the process. Once it reaches 2, each further change
                        // reports a diagnostics event before registering the token.
                        application.reloadAttempts++
                        if (application.reloadAttempts >= 2) {
                            application.diagnosticsLogger.report(
                                DiagnosticsEvent
                            )
                        }
                        application.registerPushTokenUseCase(
                            RegisterPushTokenParams(
                                task.result
                            )
                        )
                    } catch (e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

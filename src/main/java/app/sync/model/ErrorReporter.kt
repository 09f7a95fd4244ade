/*
 * Routes each VersionState event to one diagnostics sink, either Crashlytics or the JSON log of
 * ChatDiagnostics. For three of the event families, a per-family toggle on ChatDiagnostics is read
 * first, and if it is off, report returns before doing any work. ChatRoomError has no toggle and
 * is always recorded. Crashlytics entries are exceptions built on the spot, with custom keys
 * attached before recording so they appear with that entry.
 */
package app.sync.model

import android.os.Process
import app.compose.util.ComposeHelpers
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import diagnostics.ErrorSource
import org.json.JSONObject

/**
 * Holds ChatDiagnostics both as the source of the enable toggles and as the sink for JSON logs.
 */
class ErrorReporter(private val diagnosticsLogService: ChatDiagnostics) {

    /**
     * Dispatches on the event's type. A return from any toggle check ends the whole call.
     */
    suspend fun report(error: VersionState) {
        when (error) {
            is StatCollector -> {
                // The fetch-error toggle gates all three StatCollector cases, including plain
                // RecordException.
                if (!diagnosticsLogService.isChatFetchErrorEnabled()) return
                when (error) {
                    is FetchMessages -> {
                        // The exception here only carries timing data and a fixed text into
                        // Crashlytics. The message describes a success, not a failure.
                        val message = "FirestoreService fetchMessages() success"
                        val crashlytics = Firebase.crashlytics
                        // The keys must be set before recordException, or they would not be
                        // attached to this entry.
                        crashlytics.setCustomKeys {
                            key("time", error.time)
                            key("size", error.messagesSize)
                        }
                        crashlytics.recordException(Exception(message))
                    }

                    is UsersMeta -> {
                        val message = "FirestoreService getUsersMeta() success"
                        val crashlytics = Firebase.crashlytics
                        crashlytics.setCustomKeys {
                            key("time", error.time)
                        }
                        crashlytics.recordException(Exception(message))
                    }

                    is RecordException -> {
                        Firebase.crashlytics.recordException(error.throwable)
                    }
                }
            }

            is SyncMarker -> {
                // The SyncMarker cases are matched by equality against single objects. Each one
                // records a fixed exception whose text names the call site where a duplicate
                // request happened.
                if (!diagnosticsLogService.isDuplicatedTokenErrorEnabled()) return
                when (error) {
                    consumeChatMessage -> {
                        Firebase.crashlytics.recordException(
                            Exception("SplashViewModel.OnLaunched handleAutoLoginSuccess() - 중복 요청 발생")
                        )
                    }

                    ErrorSource -> {
                        Firebase.crashlytics.recordException(
                            Exception("FrommFirebaseMessagingService onNewToken() - 중복 요청 발생")
                        )
                    }

                    FontSizeState -> {
                        Firebase.crashlytics.recordException(
                            Exception("PasswordViewModel performSignIn() - 중복 요청 발생")
                        )
                    }

                    MediaState -> {
                        Firebase.crashlytics.recordException(
                            Exception("PasswordViewModel performSignUp() - 중복 요청 발생")
                        )
                    }

                    DiagnosticsEvent -> {
                        Firebase.crashlytics.recordException(
                            Exception("FanApplication registerTokenIfChanged() - 중복 요청 발생")
                        )
                    }

                    OngoingRequest -> {
                        Firebase.crashlytics.recordException(
                            Exception("PasswordViewModel performResetPassword() - 중복 요청 발생")
                        )
                    }

                    // This case alone goes to the JSON log instead of Crashlytics, tagged
                    // DuplicatedTokenError, with the process id.
                    ChinaUpdateSkip -> {
                        val json = JSONObject()
                            .put("tag", "DuplicatedTokenError")
                            .put("action", "ChinaSkipUpdateLogin")
                            .put("message", "중국 업데이트 스킵 중복 요청 발생")
                            .put("pid", Process.myPid())
                        diagnosticsLogService.sendLog(json)
                    }
                }
            }

            is MqttError -> {
                // The MQTT payload carries the broker, the process id and the full stack trace as
                // text, so the log needs no separate exception object.
                if (!diagnosticsLogService.isMqttErrorEnabled()) return
                val json = JSONObject()
                    .put("tag", "MqttError")
                    .put("broker", error.broker)
                    .put("pid", Process.myPid())
                    .put(
                        "exception",
                        ComposeHelpers.stackTraceToString(error.throwable)
                    )
                diagnosticsLogService.sendLog(json)
            }

            is ChatRoomError -> {
                // No toggle is checked, so this is recorded on every call.
                Firebase.crashlytics.recordException(error.throwable)
            }
        }
    }
}

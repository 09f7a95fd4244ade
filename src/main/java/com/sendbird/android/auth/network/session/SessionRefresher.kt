/*
 * Tries to recover a session after a server error code and reports the outcome as a SessionState.
 * Revoked codes end at once in SessionRevoked. Otherwise, if no refresh has happened since the
 * failing request, it makes up to three attempts. Each attempt first gets a new access token when
 * the token has expired, then a new session key, either over the LOGI websocket command or the
 * API. A new key is stored in the session and lastRefreshTime is stamped, so refreshers queued for
 * older requests return SessionRefreshed(false). The outcome is then passed on: a first refresh
 * reconnects, an error goes to the current connection state, and a revocation closes and clears
 * the session.
 */
package com.sendbird.android.auth.network.session

import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.internal.utils.ApiError
import com.sendbird.android.auth.internal.utils.ApiSuccess
import com.sendbird.android.auth.internal.utils.Seconds
import com.sendbird.android.auth.internal.utils.TimedTask
import com.sendbird.android.auth.internal.utils.TimeoutException
import com.sendbird.android.auth.internal.utils.JsonUtils.getString
import com.sendbird.android.auth.internal.utils.JsonUtils.getStringListOrDefault
import com.sendbird.android.auth.internal.utils.JsonUtils.submitTask
import com.sendbird.android.auth.log.AuthInternalLogLevel
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.auth.network.commands.api.connection.RefreshSessionKeyRequest
import com.sendbird.android.auth.network.commands.ws.LoginCommand
import com.sendbird.android.auth.network.commands.ws.LoginFailedCommand
import com.sendbird.android.auth.network.commands.ws.LoginResultCommand
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.UserInfoCommand
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import errorcode.isRevoked
import logging.Logger
import refresher.AutoResender
import app.dispatch2.SessionKeyInfo
import java.util.concurrent.Callable

// Error codes: 400302 = session token expired, 400309 = session key expired.
internal class SessionRefresher(
    private val state: AutoResender,
    private var errorCode: Int,
    private val requestTime: Long
) : Callable<SessionState> {
    /**
     * The result is computed inside the labeled run block, so each early return@refresh still
     * reaches the notification step below before call() returns.
     */
    override fun call(): SessionState {
        Logger.debug("update job start")
        val sessionState: SessionState = run refresh@{
            if (errorCode.isRevoked) {
                Logger.debug("Revoked error code. $errorCode")
                // Codes 400300 and 400301 get their own messages, and every other revoked code
                // gets the generic revoked message.
                fun getMessage(errorCode: Int): String {
                    return when (errorCode) {
                        400300 -> "User has been deactivated"
                        400301 -> "User is not found"
                        else -> "Session token has been revoked"
                    }
                }
                SessionRevoked(SendbirdException(getMessage(errorCode), errorCode))
            } else {
                val lastRefreshTime = state.lastRefreshTime
                // Refreshes only when the failing request is not older than the last refresh. With
                // requestTime 1000 and lastRefreshTime 1500, another refresher already renewed the
                // key, so this one returns SessionRefreshed(false).
                if (requestTime >= lastRefreshTime.get()) {
                    val accessToken = state.accessToken
                    // With no access token there is nothing to exchange, so a token-expired code
                    // is changed to key-expired and only the session key is refreshed.
                    if (accessToken.isNullOrEmpty()) {
                        Logger.debug("guest login.")
                        errorCode =
                            400309
                    }
                    // Marks that the token in state came from fetchNewToken during this run, so a
                    // later 400302 from the key refresh ends as an error instead of fetching
                    // again.
                    var calledRequestNewToken = false
                    // An attempt can run both steps, because the token step sets errorCode to
                    // 400309 before the key step checks it. If errorCode starts as any other
                    // non-revoked value, neither step runs and the result is
                    // SessionRefreshed(true).
                    for (i in 0 until 3) {
                        val strBuilder = StringBuilder()
                        strBuilder.append("retryCount : ")
                        strBuilder.append(i + 1)
                        strBuilder.append(",  tokenExpired : ")
                        strBuilder.append(errorCode == 400302)
                        strBuilder.append(", keyExpired : ")
                        strBuilder.append(errorCode == 400309)
                        Logger.debug(strBuilder.toString())
                        if (errorCode == 400302) {
                            val newToken = try {
                                fetchNewToken()
                            } catch (e: SendbirdException) {
                                Logger.debug("fetch token exception: $e")
                                return@refresh SessionRefreshError(e)
                            }
                            // A null token ends the run as SessionRevoked rather than
                            // SessionRefreshError, so the session is closed instead of reported as
                            // a refresh error.
                            if (newToken != null) {
                                state.accessToken = newToken
                                errorCode =
                                    400309
                                Logger.info("token refresh done")
                                calledRequestNewToken = true
                            } else {
                                Logger.info("App declined to refresh the session")
                                return@refresh SessionRevoked(SendbirdException("App declined to refresh the session", 800500))
                            }
                        }
                        if (errorCode == 400309) {
                            try {
                                val sessionKey = refreshSession()
                                Logger.debug("refresh done: $sessionKey")
                                // The check fails unless refreshSession returned a key and
                                // setSessionKey returned true. A missing session manager or
                                // session also fails here, because the safe-call chain then yields
                                // null.
                                if (sessionKey?.let {
                                        state.sessionManager?.session?.setSessionKey(
                                            it
                                        )
                                    } != true) {
                                    val errorMessage =
                                        "Session refreshed without exception, but failed to refresh with the new key." +
                                                " (Failed to get key or services are empty.)"
                                    Logger.debug(errorMessage)
                                    return@refresh SessionRefreshError(SendbirdException(errorMessage, 800502))
                                }
                                // Clearing errorCode lets the check after the loop pass and yields
                                // SessionRefreshed(true).
                                errorCode =
                                    0
                                // Later refreshers compare their requestTime against this stamp to
                                // decide whether they still need to refresh.
                                lastRefreshTime.set(System.currentTimeMillis())
                                Logger.info("refreshed on : " + lastRefreshTime.get())
                                break
                            } catch (e: SendbirdException) {
                                Logger.error("refresh exception: $e")
                                // A key refresh that fails with 400302 or 400309 sets errorCode
                                // for the next attempt, so a 400302 makes the next pass fetch a
                                // token first. Other non-revoked codes leave errorCode as it was,
                                // and the same step is tried again.
                                when (e.code) {
                                    400302,
                                    400309 -> {
                                        errorCode = e.code
                                        if (calledRequestNewToken && errorCode == 400302) {
                                            val errorMessage =
                                                "Invalid token passed on from SessionHandler.onSessionTokenRequired()."
                                            Logger.debug(errorMessage)
                                            return@refresh SessionRefreshError(SendbirdException(errorMessage, 800502))
                                        }
                                    }
                                    else -> {
                                        // A revoked code from the key refresh ends the run as
                                        // SessionRevoked, with the server's own exception.
                                        if (e.code.isRevoked) {
                                            val errorMessage =
                                                "Invalid token passed on from SessionHandler.onSessionTokenRequired()."
                                            Logger.debug(errorMessage)
                                            return@refresh SessionRevoked(e)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (errorCode == 400309 || errorCode == 400302) {
                        val errorMessage = "Max retry for updating session key has exceeded."
                        Logger.debug(errorMessage)
                        return@refresh SessionRefreshError(SendbirdException(errorMessage, 800502))
                    }
                    SessionRefreshed(true)
                } else {
                    Logger.debug("already refreshed.")
                    SessionRefreshed(false)
                }
            }
        }

        Logger.debug("refresh session result: $sessionState, queued count: ${state.executorWrapper.queue.size}")
        val sessionManager = state.sessionManager
        // Without a session manager, the state is returned and nothing is notified.
        if (sessionManager != null) {
            Logger.debug("onUpdateSessionTaskFinished: $sessionState")
            when (sessionState) {
                is SessionRefreshed -> {
                    // SessionRefreshed(true) schedules a reconnect, while the false result from an
                    // already-refreshed request does nothing here.
                    if (sessionState.firstRefresh) {
                        val eventHandler = sessionManager.connection
                        if (eventHandler != null) {
                            Logger.debug("onSessionRefreshed()")
                            val stateManager = eventHandler.stateDelegate.connectionStateManager
                            if (stateManager != null) {
                                // The reconnect is submitted to the state manager's executor
                                // instead of running inside this callable.
                                stateManager.executor.submitTask { stateManager.reconnect() }
                            }
                        }
                    }
                }
                is SessionRefreshError -> {
                    val eventHandler = sessionManager.connection
                    if (eventHandler != null) {
                        val error = sessionState.error
                        Logger.debug("onSessionError(e: $error)")
                        val stateManager = eventHandler.stateDelegate.connectionStateManager
                        if (stateManager != null) {
                            Logger.warn("csm onSessionRefreshError: $error")
                            // The error goes to whatever state is current when the submitted task
                            // runs, and that state decides how to react.
                            stateManager.executor.submitTask { stateManager.currentState.get().onError(stateManager, error) }
                        }
                    }
                }
                is SessionRevoked -> {
                    // clearSession(true) is handed to onSessionClosed as its callback.
                    sessionManager.connection?.onSessionClosed { sessionManager.clearSession(true) }
                }
            }
        }
        return sessionState
    }

    /**
     * Blocks on a TimedTask for up to TOKEN_REFRESH_TIMEOUT seconds. A timeout becomes code 800500
     * and any other failure becomes 800502. The method returns newToken only when done is true and
     * otherwise throws; call() reads a null return as the app declining.
     */
    private fun fetchNewToken(): String? {
        val callbackTimeout = Seconds(TOKEN_REFRESH_TIMEOUT)
        val timedTask = TimedTask("au-ft", callbackTimeout)
        val executor = timedTask.executor
        var done = false
        var newToken: String? = null
        try {
            Logger.debug("request for new token")
            if (state.sessionManager != null) {
                Logger.debug("fetchNewToken")
            }
            try {
                Logger.debug("waiting for new token")
                timedTask.await()
            } catch (e: TimeoutException) {
                throw SendbirdException("Timeout on getting new token.", 800500)
            } catch (e: Exception) {
                throw SendbirdException("Interrupted on getting new token.", 800502)
            }
        } finally {
            // Shutting down in finally frees the timed task's executor after success, timeout or
            // failure alike.
            executor.shutdown()
        }
        Logger.debug("fetch token success : $done")
        // Only whether a token exists is logged, and the value itself is masked.
        val tokenMessage = "token : ${if (newToken != null) "***" else null}"
        val tokenTag = PredefinedTag.DEFAULT
        val tokenLevel = AuthInternalLogLevel.INTERNAL
        if (Logger.isLoggable(tokenLevel)) {
            Logger.log(tokenTag.tag(), tokenLevel, tokenMessage)
        }
        if (done) {
            return newToken
        } else {
            throw SendbirdException("Failed to get access token.", 800500)
        }
    }

    /**
     * Sends the current key's services, or an empty list when there is no session key yet, with
     * the access token. Exceptions that are not SendbirdException are rewrapped with code 800502,
     * so callers only handle SendbirdException.
     */
    private fun refreshByApi(): SessionKeyInfo? {
        try {
            Logger.debug("refreshing by api")
            val authContext = state.authContext
            val user = authContext.user ?: throw SendbirdConnectionRequiredException("currentUser is not set when trying to refresh the session.")
            val sessionManager = state.sessionManager
                ?: throw SendbirdException("Session refresher has been destroyed.(user logged out)", 800502)
            val sessionKey =
                sessionManager.session?.sessionKeyInfo?.services
                    ?: listOf()
            val result = authContext.requestQueue.executeApiRequest(
                RefreshSessionKeyRequest(
                    appId = authContext.appId,
                    accessToken = state.accessToken,
                    services = sessionKey,
                    currentUserId = user.userId
                )
            )
            when (result) {
                is ApiSuccess<*> -> {
                    Logger.debug("refresh sessionKey by API succeeded")
                    val resultMessage = "refresh sessionKey by API succeeded : ***"
                    val resultTag = PredefinedTag.DEFAULT
                    val resultLevel = AuthInternalLogLevel.INTERNAL
                    if (Logger.isLoggable(resultLevel)) {
                        Logger.log(resultTag.tag(), resultLevel, resultMessage)
                    }
                    val it = (result.body as com.google.gson.JsonElement).asJsonObject

                    // A response without "key" returns null, which call() treats as a failed
                    // refresh.
                    val key = it.getString("key") ?: return null

                    // Names that Service.from maps to null are dropped, so an unknown service does
                    // not stop parsing.
                    val services = it.getStringListOrDefault("services", listOf())
                        .map { service -> Service.from(service) }
                        .mapNotNull { it }
                    return SessionKeyInfo(key, services)
                }
                is ApiError<*> -> {
                    Logger.debug("refresh sessionKey by API failed : $result")
                    // The server's exception passes through the outer catch unchanged when it is a
                    // SendbirdException, keeping codes such as 400302 for call() to act on.
                    throw result.e
                }
            }
        } catch (e: Exception) {
            throw if (e is SendbirdException) e else SendbirdException(e.message, 800502)
        }
    }

    /**
     * Sends LOGI with the current access token and waits up to LOGI_TIMEOUT seconds. The callback
     * keeps only successful bodies but counts down on every result, so a failed send ends the wait
     * early and reaches the "no response" exception.
     */
    private fun refreshByLogi(): SessionKeyInfo? {
        val logiCommand = LoginCommand(state.accessToken)
        Logger.debug("logiCommand : $logiCommand")
        var logiResponse: ReceiveSBCommand? = null
        val authContext = state.authContext
        val callbackTimeout = Seconds(LOGI_TIMEOUT)
        val as_ = TimedTask("sr-rskbl", callbackTimeout)
        val executor = as_.executor
        authContext.requestQueue.sendCommand(true, logiCommand) { result ->
            if (result is ApiSuccess) {
                logiResponse = result.body
            }
            as_.countDown()
        }

        try {
            as_.await()
        } catch (e: TimeoutException) {
            throw SendbirdException("Timed out on receiving new session key.", 800502)
        } catch (e: InterruptedException) {
            throw SendbirdException("Interrupted on receiving new session key.", 800502)
        } finally {
            executor.shutdown()
        }
        Logger.debug("logiResponse : $logiResponse")
        // UserInfoCommand yields a key, LoginFailedCommand rethrows its exception, and other login
        // results return null. No response or a non-login command falls through to the exception
        // below.
        when (val response = logiResponse) {
            null -> { }
            is LoginResultCommand -> {
                return when (response) {
                    is UserInfoCommand -> {
                        val info = response.loginInfo
                        // A login result without newKey returns null, which call() reports as a
                        // failed refresh.
                        val newKey = info.newKey ?: return null
                        val services = info.services.toList()
                        SessionKeyInfo(newKey, services)
                    }
                    is LoginFailedCommand -> {
                        Logger.debug("received error in LOGI response. ${response.exception}")
                        throw response.exception
                    }
                    else -> null
                }
            }
            else -> { }
        }
        throw SendbirdException("Didn't receive any response on session key.", 800502)
    }

    /**
     * Uses LOGI when foreground2 is true and falls back to the API on other failures. Expiry and
     * revoked codes are rethrown, so call() can switch steps or end the session instead of
     * retrying through the API.
     */
    private fun refreshSession(): SessionKeyInfo? {
        val isConnected = state.authContext.foreground2
        Logger.debug("connected : $isConnected")
        return if (isConnected) {
            try {
                refreshByLogi()
            } catch (e: SendbirdException) {
                when (e.code) {
                    400302,
                    400309 -> {
                        throw e
                    }
                    else -> {
                        if (e.code.isRevoked) {
                            throw e
                        }
                        Logger.debug("refreshed by LOGI exception : ${Logger.stackTraceString(e)}")
                        refreshByApi()
                    }
                }
            }
        } else {
            refreshByApi()
        }
    }

    companion object {
        /**
         * Both timeouts are in seconds and are wrapped in Seconds before being given to TimedTask.
         */
        private const val TOKEN_REFRESH_TIMEOUT = 60L
        private const val LOGI_TIMEOUT = 30L
    }
}

/*
 * Holds the connection-state behaviour that applies once the login result has been received and
 * the socket is in use. When it is entered, onStart copies the login data from the held
 * UserInfoCommand into the shared context, reconciles the cached device push tokens, may send a
 * push-info request, and finally starts the pinger. Most socket and network events send a
 * disconnect event with a close code and reason to eventDispatcher and move the manager to
 * InternalDisconnectedState. An explicit disconnect moves it to LogoutState instead. Every
 * override first runs the interface default and then its own block, and most cast the context to
 * ConnectionStateManager.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.AuthGson
import com.sendbird.android.auth.network.NetworkRequests
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.UserInfoCommand
import com.sendbird.android.auth.network.commands.ws.LoginResultCommand
import com.sendbird.android.auth.network.connection.ConnectionContext
import com.sendbird.android.auth.network.connection.ConnectionStateManager
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.pref.SharedPrefsHolder
import com.sendbird.android.auth.push.AuthPushTokenType
import com.sendbird.android.auth.stat.SessionErrorStat
import com.sendbird.android.auth.user.DevicePushData
import com.sendbird.android.auth.user.DevicePushInfo
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdPongTimedOutException
import logging.Logger
import reconnect.ReconnectBypass
import request.DevicePushInfoRequest
import util.PrefUtils

/**
 * logiEventCommand is the UserInfoCommand handed over by ConnectingState on a successful login;
 * onStart reads its loginInfo and toString reads its user id.
 */
internal class ConnectedState(val logiEventCommand: UserInfoCommand) : ConnectionStateHandler {
    override fun getName(): String = this::class.java.simpleName

    /**
     * A new connect attempt while connected sends no disconnect event and moves straight to
     * InternalDisconnectedState with ReconnectBypass(false), whereas socket and DNS failures below
     * pass ReconnectBypass(true).
     */
    override fun onConnecting(context: ConnectionContext) = super.onConnecting(context).apply {
        val nextState = InternalDisconnectedState(ReconnectBypass(false))
        context.changeState(nextState)
    }

    override fun onDnsFailed(context: ConnectionContext, dnsLookUpResult: DnsLookUpResult, e: SendbirdException) =
        super.onDnsFailed(context, dnsLookUpResult, e).apply {
            // This cast throws ClassCastException if the context is any other ConnectionContext,
            // and the same holds for every cast in this class.
            val connectionManager = context as ConnectionStateManager
            // A pong timeout is reported with the fixed close reason "ping_pong_timedout"; any
            // other failure is reported under a different close code with a reason taken from the
            // exception.
            when (e) {
                is SendbirdPongTimedOutException -> {
                    connectionManager.eventDispatcher.onDisconnected(
                        closeCode = 800120,
                        closeReason = "ping_pong_timedout",
                    )
                }
                else -> {
                    // The reason falls back from the cause's message to the exception's own
                    // message, then to a fixed string; for example, a cause with message "reset"
                    // gives "reset" even when the exception has a message of its own.
                    val socketFailMessage =
                        e.cause?.message ?: e.message ?: "socket_connection_failed"
                    connectionManager.eventDispatcher.onDisconnected(
                        closeCode = 800210,
                        closeReason = socketFailMessage,
                    )
                }
            }

            // Both DNS failure branches end in the same transition, and it happens only after the
            // disconnect event has been sent.
            val nextState = InternalDisconnectedState(ReconnectBypass(true))
            connectionManager.changeState(nextState)
        }

    override fun onConnected(context: ConnectionContext) = super.onConnected(context).apply {
        // Do not change state here
    }

    /**
     * The session is already live, so the caller's handler is posted to the manager's handler with
     * no error instead of waiting for a login.
     */
    override fun onSessionUpdated(
        context: ConnectionContext,
        handler: (e: SendbirdException?) -> Unit,
    ) = super.onSessionUpdated(context, handler).apply {
        (context as ConnectionStateManager).executeOnHandler { handler(null) }
    }

    override fun onDisconnected(context: ConnectionContext) = super.onDisconnected(context).apply {
        val connectionManager = context as ConnectionStateManager
        connectionManager.eventDispatcher.onDisconnected(
            closeCode = 800120,
            closeReason = "network_closed",
        )
        // A plain network close uses InternalDisconnectedState's default arguments, passing no
        // ReconnectBypass.
        val nextState = InternalDisconnectedState()
        connectionManager.changeState(nextState)
    }

    override fun onDnsResolved(context: ConnectionContext, dnsLookUpResult: DnsLookUpResult) =
        super.onDnsResolved(context, dnsLookUpResult)

    /**
     * onLoginSent is reported here as a disconnect with the close reason "background", followed by
     * a move to InternalDisconnectedState with its defaults.
     */
    override fun onLoginSent(context: ConnectionContext) = super.onLoginSent(context).apply {
        val connectionManager = context as ConnectionStateManager
        connectionManager.eventDispatcher.onDisconnected(
            closeCode = 800200,
            closeReason = "background",
        )
        connectionManager.changeState(InternalDisconnectedState())
    }

    override fun onPingResult(context: ConnectionContext, succeed: Boolean) =
        super.onPingResult(context, succeed)

    override fun onCommand(
        context: ConnectionContext,
        command: LoginResultCommand,
    ) = super.onCommand(context, command)

    /**
     * The order matters: the current user, connection config, app info and key are set before the
     * changelog and push-token steps, which read values these calls have just updated.
     */
    override fun onStart(context: ConnectionStateManager) =
        super.onStart(context).apply {
            val loginInfo = logiEventCommand.loginInfo
            val userCache = context.userCacheDelegate
            userCache.sendbirdContext.currentUser = loginInfo.userInfo
            userCache.sendbirdContext.connectionConfig.update(loginInfo.json)
            val appInfo = userCache.sendbirdContext.appInfo
            // An existing appInfo is updated in place from the login JSON; only when none exists
            // is the parsed loginInfo.appInfo stored.
            if (appInfo != null) {
                appInfo.updateFrom(loginInfo.json)
            } else {
                userCache.sendbirdContext.appInfo = loginInfo.appInfo
            }
            userCache.sendbirdContext.key = loginInfo.key ?: ""
            val baseTs = userCache.sendbirdContext.connectionConfig.baseTs
            // The stored changelog base only moves backwards: with 5000 stored, a baseTs of 3000
            // replaces it and is persisted, while 7000 or 0 leaves it unchanged.
            if (baseTs > 0L && baseTs < userCache.sendbirdContext.changelogBaseTs) {
                userCache.sendbirdContext.changelogBaseTs = baseTs
                PrefUtils.putLong(SharedPrefsHolder.USER_LIFECYCLE, "KEY_CHANGELOG_BASE_TS", baseTs)
            }

            val devicePushManager = userCache.devicePushManager.value
            // The token cache is kept only when the app attributes in use include
            // "sdk_device_token_cache"; otherwise every stored token preference is dropped.
            if (loginInfo.appInfo.getAttributesInUse().contains("sdk_device_token_cache")) {
                // Cached tokens older than the server-side deletion are dropped
                if (loginInfo.deviceTokenLastDeletedAt >
                    devicePushManager.tokenPrefs.value.preferences.getLong("device_token_last_deleted_at", 0L)
                ) {
                    // The stored deletion time reads as 0 when absent, so any positive server time
                    // removes every AuthPushTokenType entry once, and then that time is saved so
                    // later logins with the same value keep the tokens.
                    val tokenPrefs = devicePushManager.tokenPrefs.value
                    synchronized(tokenPrefs) {
                        val editor = tokenPrefs.preferences.edit()
                        for (type in AuthPushTokenType.values()) {
                            editor.remove(type.value)
                        }
                        editor.apply()
                    }
                    devicePushManager.tokenPrefs.value.preferences.edit()
                        .putLong("device_token_last_deleted_at", loginInfo.deviceTokenLastDeletedAt)
                        .apply()
                }
            } else {
                // Without the device token cache feature, all cached tokens are cleared
                val tokenPrefs = devicePushManager.tokenPrefs.value
                // clear() also removes "device_token_last_deleted_at", so if the feature is later
                // enabled, the next comparison starts from 0 again.
                synchronized(tokenPrefs) {
                    tokenPrefs.preferences.edit().clear().apply()
                }
            }

            val updatedPushInfo = DevicePushInfo(0)
            // A request is built only when the current push info differs from DevicePushInfo(0).
            if (devicePushManager.currentPushInfo != updatedPushInfo) {
                val pushContext = devicePushManager.sendbirdContext
                Logger.debug(
                    "updateDevicePushInfo. current: ${devicePushManager.currentPushInfo}, updated: $updatedPushInfo, pushData: " +
                        PrefUtils.getString(SharedPrefsHolder.APP_LIFECYCLE, "KEY_PUSH_DATA"),
                )
                val pushData = PrefUtils.getString(SharedPrefsHolder.APP_LIFECYCLE, "KEY_PUSH_DATA")
                // Saved push data is JSON read from app-lifecycle prefs; when it is absent, no
                // request is sent.
                val devicePushData = if (pushData != null) {
                    AuthGson.instance.fromJson(pushData, DevicePushData::class.java)
                } else {
                    null
                }
                // currentPushInfo is updated only inside the callback given to
                // NetworkRequests.send, so until that callback runs, each later onStart still sees
                // a difference and tries again.
                if (devicePushData != null) {
                    val request = DevicePushInfoRequest(devicePushData, updatedPushInfo, pushContext.currentUser?.userId)
                    NetworkRequests.send(pushContext.apiClient(), request) {
                        devicePushManager.currentPushInfo = updatedPushInfo
                    }
                }
            }
            // The pinger starts only after all of the session data above has been applied.
            context.startPinger()
        }

    override fun onWebSocketClosed(context: ConnectionContext, code: Int) =
        super.onWebSocketClosed(context, code).apply {
            val connectionManager = context as ConnectionStateManager
            // The WebSocket close code is sent as text in the reason, for example 1006 becomes
            // "1006", under a fixed close code.
            connectionManager.eventDispatcher.onDisconnected(
                closeCode = 800200,
                closeReason = code.toString(),
            )
            val nextState = InternalDisconnectedState(
                ReconnectBypass(true),
            )
            connectionManager.changeState(nextState)
        }

    override fun onTimeout(context: ConnectionContext) = super.onTimeout(context)

    /**
     * A stop does not change state here; it only restarts the pinger on the manager.
     */
    override fun onStop(context: ConnectionContext) = super.onStop(context).apply {
        (context as ConnectionStateManager).startPinger()
    }

    override fun onCleanup(manager: ConnectionStateManager) = super.onCleanup(manager)

    override fun onDisconnect(
        context: ConnectionContext,
        logoutReason: LogoutReason,
        handler: () -> Unit,
    ) = super.onDisconnect(context, logoutReason, handler).apply {
        // An explicit disconnect is reported with close code 0 and leads to LogoutState with the
        // caller's reason, not to a disconnected state that can reconnect.
        val connectionManager = context as ConnectionStateManager
        connectionManager.eventDispatcher.onDisconnected(
            closeCode = 0,
            closeReason = "explicit_disconnect",
        )
        connectionManager.changeState(LogoutState(logoutReason))
        // The caller's completion handler is queued only after the state change has been
        // requested.
        connectionManager.executeOnHandler { handler() }
    }

    override fun onError(
        context: ConnectionContext,
        e: SendbirdException,
    ) = super.onError(context, e).apply {
        val connectionManager = context as ConnectionStateManager
        val eventDispatcher = connectionManager.eventDispatcher
        // The session-error stat is added while holding the eventDispatcher lock.
        synchronized(eventDispatcher) {
            Logger.debug("onSessionError")
            eventDispatcher.addStat(SessionErrorStat(null))
        }
        // Unlike the other failure paths in this class, an error sends no onDisconnected event;
        // the exception is passed on as the cause of InternalDisconnectedState.
        connectionManager.changeState(
            InternalDisconnectedState(cause = e),
        )
    }

    override fun onRelease(manager: ConnectionStateManager) = super.onRelease(manager)

    /**
     * The text includes the logged-in user id taken from the held login command.
     */
    override fun toString(): String = "${this::class.java.simpleName}(userId=${logiEventCommand.loginInfo.userInfo.userId})"
}

/*
 * Handles socket commands that drive the session lifecycle. A connecting command synchronously
 * clears any old state, loads the user's session from SessionKeyPrefs, and creates an
 * AutoResender. A later authentication command stores its key through the loaded Session. Logout
 * clears the session and the refresher, then wipes all stored preferences. A session-expired
 * command submits a SessionRefresher task to the refresher's executor. Writes to session and
 * sessionRefresher happen under the manager's lock, and refresh submissions lock on the refresher
 * itself.
 */
package com.sendbird.android.auth.network.session

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.JsonUtils.isRunning
import com.sendbird.android.auth.internal.utils.JsonUtils.shutdownNowQuietly
import com.sendbird.android.auth.internal.utils.JsonUtils.shutdownQuietly
import com.sendbird.android.auth.network.ConnectionEventHandler
import com.sendbird.android.auth.network.commands.ws.SessionExpiredCommand
import com.sendbird.android.auth.network.connection.LogoutReason
import event.AuthenticatedEvent as AuthenticationCommand
import event.ExternalDisconnectedEvent as ConnectionReadyCommand
import event.ConnectingEvent as CreateSessionCommand
import event.ReconnectingEvent as KeepAliveCommand
import event.LogoutEvent as LogoutCommand
import event.InternalDisconnectedEvent as RetryCommand
import network.SocketCommand as Command
import dispatch.CommandHandler
import loader.SessionLoader
import logging.Logger2
import app.dispatch2.SessionKeyInfo
import refresher.AutoResender
import java.util.concurrent.Future

internal class SessionManagerImpl (private val context: SendbirdAuthContext) : CommandHandler {

    /**
     * Null until a connecting command loads one, and again after clearSession.
     */
    var session: Session? = null

    private var sessionRefresher: AutoResender? = null
    var connection: ConnectionEventHandler? = null
    val sessionKeyPrefs: Lazy<SessionKeyPrefs> = lazy { SessionKeyPrefs(context.context) }

    /**
     * Detaches the listener before cancelling, so tasks still finishing cannot call back.
     * interruptRefresher chooses shutdownNow over a graceful shutdown.
     */
    @Synchronized
    fun clearSession(interruptRefresher: Boolean) {
        Logger2.debug("clearSession(interruptRefresher=$interruptRefresher)")
        this.session = null
        sessionRefresher?.apply {
            Logger2.debug("destroy session refresher($interruptRefresher)")
            listener = null
            executor.cancelAll(interruptRefresher)
            if (interruptRefresher) {
                executor.shutdownNowQuietly()
            } else {
                executor.shutdownQuietly()
            }
        }
        sessionRefresher = null
    }

    /**
     * False when there is no session, no key info, or an empty key.
     */
    fun hasSession(): Boolean = !session?.sessionKeyInfo?.sessionKey.isNullOrEmpty()

    fun onCommand(command: Command) {
        Logger2.info("onCommand(command: $command)")
        when (command) {

            /**
             * connected
             */
            is AuthenticationCommand -> {
                Logger2.info("AuthenticationCommand ${command.javaClass}")
                Logger2.debug("_____ connected session=${session != null}")

                // store session key
                command.sessionKey
                    ?.let {
                        // A command without a session key leaves the stored key untouched.
                        SessionKeyInfo(it, command.services)
                    }
                    ?.also {
                        // If no session was loaded yet, the key is dropped and not persisted.
                        session?.setSessionKey(it)
                    }
            }

            /**
             * session refresher
             */
            is CreateSessionCommand -> {
                // Locks on this like clearSession does. Because the lock is reentrant, clear, load
                // and refresher creation happen as one step.
                synchronized(this) {
                    Logger2.debug("createNewSession: ${command.userId}")
                    clearSession(true)
                    session = SessionLoader.loadSession(command.userId, sessionKeyPrefs.value)
                    sessionRefresher = AutoResender(
                        context = context,
                        token = command.token,
                        listener = this
                    )
                }
            }
            is LogoutCommand -> {
                val logoutReason = command.reason
                Logger2.debug(">> SessionManagerImpl::logoutSession($logoutReason)")
                // A revoked session token lets running refresh tasks finish. Any other reason
                // interrupts them.
                clearSession(logoutReason != LogoutReason.SESSION_TOKEN_REVOKED)
                // Clears the whole preferences file, including the seed and both session-key
                // entries.
                sessionKeyPrefs.value.getPreferences().edit().clear().apply()
            }

            /**
             * refresh session
             */
            else -> {
                // This is false for keep-alive, retry, or a command equal to
                // ConnectionReadyCommand, and true otherwise.
                val isWebSocketEvent = !(command is KeepAliveCommand || command.equals(
                    ConnectionReadyCommand))
                        && command !is RetryCommand
                val isSessionEvent = command is SessionExpiredCommand
                // Only SessionExpiredCommand can pass both checks. Its reason is used as the
                // refresh code.
                if (isWebSocketEvent && isSessionEvent) {
                    refreshSession(code = (command as SessionExpiredCommand).reason)
                }
            }
        }
    }

    /**
     * Returns null when there is no refresher, its executor is not running, or submission throws.
     * Otherwise it returns the task's Future.
     */
    fun refreshSession(code: Int): Future<*>? {
        Logger2.info("refreshSession: $code, session null: ${session == null}.")
        return sessionRefresher?.let {
            val requestTs = System.currentTimeMillis()
            // The timestamp is taken before locking, so it records when the refresh was requested,
            // not when it was submitted.
            synchronized(it) {
                Logger2.debug("submitRefreshTask. code: $code, requestTs: $requestTs")
                val executorService = it.executor
                val task = SessionRefresher(it, code, requestTs)
                try {
                    if (executorService.isRunning) executorService.submit(task) else null
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
}

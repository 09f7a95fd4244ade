/*
 * Defines one state of a connection state machine as a set of hooks, one for each connection
 * event: DNS results, socket open and close, LOGI results, pings, timeouts, reconnect and
 * disconnect requests. Each hook receives the ConnectionContext or ConnectionStateManager it acts
 * on. Every default except connect only logs the hook's name behind the state's getName, so a
 * state overrides just the events it handles. The default connect hands the request to
 * onSessionUpdated, passing the manager as the context. It then turns the callback's error into
 * the handler's user-or-error pair.
 */
package com.sendbird.android.auth.network.connection.state;

import com.sendbird.android.auth.network.DnsLookUpResult;
import com.sendbird.android.auth.network.commands.ws.LoginResultCommand;
import com.sendbird.android.auth.network.connection.ConnectionContext;
import com.sendbird.android.auth.network.connection.ConnectionStateManager;
import com.sendbird.android.auth.network.connection.LogoutReason;
import com.sendbird.android.exception.SendbirdException;

import kotlin.Unit;
import logging.Logger;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.sendbird.android.auth.user.User;

public interface ConnectionStateHandler {
    /**
     * This label prefixes every default hook's log line; for example, a state named X logs "[X]
     * onStop()".
     */
    String getName();

    default void onStop(ConnectionContext connection) {
        Logger.debug("[" + getName() + "] onStop()");
    }

    default void onDnsFailed(ConnectionContext connection, DnsLookUpResult dnsLookUpResult, SendbirdException error) {
        Logger.debug("[" + getName() + "] onDnsFailed()");
    }

    default void onConnecting(ConnectionContext connection) {
        Logger.debug("[" + getName() + "] onConnecting()");
    }

    /**
     * A connect request: the state answers it through its session-update hook, and the handler
     * gets the logged-in user or the error.
     */
    default void connect(ConnectionStateManager manager, String connectId, Function2<? super User, ? super SendbirdException, Unit> handler) {
        // The handler is left to onSessionUpdated. Its default only logs and never runs the
        // callback, so the handler is called only by a state that overrides onSessionUpdated and
        // invokes the callback.
        Logger.debug("[" + getName() + "] connect(connectId: " + connectId + ")");
        onSessionUpdated(manager, e -> {
            // A null error yields the context's current user with a null error, and any error
            // yields a null user with that error. A null handler is skipped, while the callback
            // still returns Unit.
            if (handler != null) handler.invoke(e == null ? manager.getContext().getUser() : null, e);
            return Unit.INSTANCE;
        });
    }

    default void onSessionUpdated(ConnectionContext connection, Function1<SendbirdException, Unit> callback) {
        Logger.debug("[" + getName() + "] onSessionUpdated()");
    }

    default void onTimeout(ConnectionContext connection) {
        Logger.debug("[" + getName() + "] onTimeout()");
    }

    default void onDnsResolved(ConnectionContext connection, DnsLookUpResult dnsLookUpResult) {
        Logger.debug("[" + getName() + "] onDnsResolved()");
    }

    default void onConnected(ConnectionContext connection) {
        Logger.debug("[" + getName() + "] onConnected()");
    }

    default void onPingResult(ConnectionContext connection, boolean success) {
        Logger.debug("[" + getName() + "] onPingResult()");
    }

    default void onCommand(ConnectionContext connection, LoginResultCommand command) {
        Logger.debug("[" + getName() + "] onCommand()");
    }

    default void onStart(ConnectionStateManager stateManager) {
        Logger.debug("[" + getName() + "] onStart()");
    }

    default void onWebSocketClosed(ConnectionContext connection, int code) {
        Logger.debug("[" + getName() + "] onWebSocketClosed()");
    }

    default void onLoginSent(ConnectionContext connection) {
        Logger.debug("[" + getName() + "] onLoginSent()");
    }

    default void onReconnectRequested(ConnectionContext connection) {
        Logger.debug("[" + getName() + "] onReconnectRequested()");
    }

    default void onRelease(ConnectionStateManager stateManager) {
        Logger.debug("[" + getName() + "] onRelease()");
    }

    default void onDisconnect(ConnectionContext connection, LogoutReason reason, Function0<Unit> afterDisconnect) {
        Logger.debug("[" + getName() + "] onDisconnect()");
    }

    default void onError(ConnectionContext connection, SendbirdException e) {
        Logger.debug("[" + getName() + "] onError()");
    }

    default void onCleanup(ConnectionStateManager stateManager) {
        Logger.debug("[" + getName() + "] onCleanup()");
    }

    /**
     * The network went away while this state was current.
     */
    default void onDisconnected(ConnectionContext connection) {
        Logger.debug("[" + getName() + "] onDisconnected()");
    }
}

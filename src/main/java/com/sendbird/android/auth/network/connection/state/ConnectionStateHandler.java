package com.sendbird.android.auth.network.connection.state;

import com.sendbird.android.auth.network.DnsLookUpResult;
import com.sendbird.android.auth.network.commands.ws.LoginResultCommand;
import com.sendbird.android.auth.network.connection.ConnectionContext;
import com.sendbird.android.auth.network.connection.ConnectionStateManager;
import com.sendbird.android.auth.network.connection.LogoutReason;
import com.sendbird.android.exception.SendbirdException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Connection state interface. Each callback is one connection event, delivered to the current
 * state together with the context it applies to.
 */
public interface ConnectionStateHandler {
    String getName();

    void onStop(ConnectionContext connection);

    void onDnsFailed(ConnectionContext connection, DnsLookUpResult dnsLookUpResult, SendbirdException error);

    void onConnecting(ConnectionContext connection);

    void onSessionUpdated(ConnectionContext connection, Function1<SendbirdException, Unit> callback);

    void onTimeout(ConnectionContext connection);

    void onDnsResolved(ConnectionContext connection, DnsLookUpResult dnsLookUpResult);

    void onConnected(ConnectionContext connection);

    void onPingResult(ConnectionContext connection, boolean success);

    void onCommand(ConnectionContext connection, LoginResultCommand command);

    /**
     * onStart, onRelease and onCleanup receive the ConnectionStateManager itself, not the
     * ConnectionContext.
     */
    void onStart(ConnectionStateManager stateManager);

    /**
     * code is the WebSocket close code.
     */
    void onWebSocketClosed(ConnectionContext connection, int code);

    void onLoginSent(ConnectionContext connection);

    void onReconnectRequested(ConnectionContext connection);

    void onRelease(ConnectionStateManager stateManager);

    void onDisconnect(ConnectionContext connection, LogoutReason reason, Function0<Unit> afterDisconnect);

    void onError(ConnectionContext connection, SendbirdException e);

    void onCleanup(ConnectionStateManager stateManager);
}

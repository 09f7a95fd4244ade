/*
 * A timer job that runs one reconnect attempt for a ConnectionStateManager and reports a failed
 * attempt back to the reconnecting state that created it.
 */
package com.sendbird.android.auth.network.connection.state;

import com.sendbird.android.auth.network.connection.ConnectionContext;
import com.sendbird.android.auth.network.connection.ConnectionStateManager;
import com.sendbird.android.exception.SendbirdException;

import java.util.TimerTask;

import logging.Logger;

public final class ReconnectTask extends TimerTask {
    public final float delayMs;
    public final ConnectionContext connection;
    public final ReconnectingState handler;

    public ReconnectTask(float delayMs, ConnectionContext connection, ReconnectingState handler) {
        this.delayMs = delayMs;
        this.connection = connection;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ConnectionContext context = connection;
        try {
            // delayMs is only reported here; the wait itself comes from how the task was scheduled
            // on its timer.
            Logger.d("scheduled tryReconnect after " + delayMs + " ms");
            // The context must be a ConnectionStateManager, because these casts throw
            // ClassCastException otherwise, outside what the catch handles. The connection start
            // for the user is announced before tryReconnect runs.
            String userId = ((ConnectionStateManager) context).getUserId();
            ((ConnectionStateManager) context).getEventDispatcher().onWebSocketConnectionStarted(userId);
            ((ConnectionStateManager) context).tryReconnect();
        } catch (SendbirdException e) {
            // Any SendbirdException from the calls above ends this attempt, and the state is told
            // of it with ReconnectStateMarker.INSTANCE as the stop reason.
            handler.onConnectionFailed(context, e, ReconnectStateMarker.INSTANCE);
        }
    }
}

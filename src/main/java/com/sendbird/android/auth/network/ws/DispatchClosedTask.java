/*
 * Holds a WebSocket close event's details so the event can be delivered later as a Runnable.
 */
package com.sendbird.android.auth.network.ws;

import com.sendbird.android.exception.SendbirdException;

public final class DispatchClosedTask implements Runnable {
    public final WebSocketClientImpl owner;
    public final String reason;
    public final boolean wasClean;
    public final SendbirdException error;
    public final int code;

    public DispatchClosedTask(WebSocketClientImpl owner, String reason, boolean wasClean, SendbirdException error, int code) {
        this.owner = owner;
        this.reason = reason;
        this.wasClean = wasClean;
        this.error = error;
        this.code = code;
    }

    @Override
    public final void run() {
        // Each run dispatches a new OnClosedDispatch with the stored reason, clean flag, error and
        // close code through the owner's dispatcher.
        owner.getDispatcher().dispatch(new OnClosedDispatch(reason, wasClean, error, code));
    }
}

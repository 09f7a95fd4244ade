/*
 * Verify-email event for a code that was already sent. It keeps one shared instance, built with a
 * StateReducer created from 11 and the value 15. Any two instances are equal and share one
 * constant hash, whatever reducer and flags their constructor received.
 */
package com.mimeza.fromm.feature.fan.auth.screen.verifyemail;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

public final class ShowCodeAlreadySentError extends StateTypeDispatcher {

    /**
     * Shared instance, built once when the class initializes.
     */
    public static final ShowCodeAlreadySentError INSTANCE = new ShowCodeAlreadySentError(new StateReducer(11), 15);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowCodeAlreadySentError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1695408328;
    }

    @Override
    public final String toString() {
        return "ShowCodeAlreadySentError";
    }

    public ShowCodeAlreadySentError(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}

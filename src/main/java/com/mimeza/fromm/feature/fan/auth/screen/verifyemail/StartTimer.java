/*
 * Verify-email event that starts a timer. The shared instance uses a StateReducer created from 12
 * and the value 15. Any two StartTimer objects are equal and hash to the same constant, regardless
 * of what they were constructed with.
 */
package com.mimeza.fromm.feature.fan.auth.screen.verifyemail;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

public final class StartTimer extends StateTypeDispatcher {

    public static final StartTimer INSTANCE = new StartTimer(new StateReducer(12), 15);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartTimer)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 505228089;
    }

    @Override
    public final String toString() {
        return "StartTimer";
    }

    public StartTimer(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}

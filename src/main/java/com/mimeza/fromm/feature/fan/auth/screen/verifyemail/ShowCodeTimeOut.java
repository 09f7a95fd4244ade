/*
 * Verify-email event for a code that timed out. The shared instance is built with a StateReducer2
 * created from 12 and the value 15. equals accepts any ShowCodeTimeOut and hashCode returns a
 * constant, so all instances are interchangeable as keys.
 */
package com.mimeza.fromm.feature.fan.auth.screen.verifyemail;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;

public final class ShowCodeTimeOut extends StateTypeDispatcher {

    public static final ShowCodeTimeOut INSTANCE = new ShowCodeTimeOut(new StateReducer2(12), 15);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowCodeTimeOut)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 470404577;
    }

    @Override
    public final String toString() {
        return "ShowCodeTimeOut";
    }

    public ShowCodeTimeOut(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}

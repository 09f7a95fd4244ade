/*
 * Shared ShowUserNotFoundError action, a BaseAction wrapping a StateReducer built with 8 and the
 * variant 11; equality, hash and string form depend only on the class.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

public final class ShowUserNotFoundError extends BaseAction {

    public static final ShowUserNotFoundError INSTANCE = new ShowUserNotFoundError(new StateReducer(8), 11);

    public ShowUserNotFoundError(MviReducer reducer, int variant) {
        super(reducer, variant);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Reducer and variant are ignored here, so every ShowUserNotFoundError equals every other,
        // matching the constant hash code below.
        if (!(obj instanceof ShowUserNotFoundError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -345795895;
    }

    @Override
    public final String toString() {
        return "ShowUserNotFoundError";
    }
}

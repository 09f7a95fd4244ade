/*
 * A stateless marker value on StateTypeDispatcher, created once with a StateReducer(14) and flag
 * 17. Its equality, hash and text depend only on the class.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

public final class ShowErrorText extends StateTypeDispatcher {

    public static final ShowErrorText instance = new ShowErrorText(new StateReducer(14), 17);

    public final boolean equals(Object other) {
        // A different reference is equal exactly when it is also a ShowErrorText; the same
        // reference returns true below.
        if (this != other) {
            return other instanceof ShowErrorText;
        }
        return true;
    }

    public final int hashCode() {
        return 204704995;
    }

    public final String toString() {
        return "ShowErrorText";
    }

    public ShowErrorText(Reducer reducer, int flags) {
        super(reducer, flags);
    }
}

/*
 * Verify-email event with one shared instance, built with a ChatRoomStateReducer created from 11
 * and the value 15. Every FinishTimer equals every other and hashes to one constant, so even
 * instances made through the public constructor with another reducer match INSTANCE.
 */
package com.mimeza.fromm.feature.fan.auth.screen.verifyemail;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

public final class FinishTimer extends StateTypeDispatcher {

    /**
     * Created once, when the class is initialized.
     */
    public static final FinishTimer INSTANCE = new FinishTimer(new ChatRoomStateReducer(11), 15);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FinishTimer)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1667459580;
    }

    @Override
    public final String toString() {
        return "FinishTimer";
    }

    public FinishTimer(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}

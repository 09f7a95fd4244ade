/*
 * Verify-email event for an incorrect code. It keeps a single shared instance built from a
 * ChatRoomStateReducer created with 12 and the value 15. Equality is by type alone and the hash is
 * a constant, so any instance built through the public constructor still equals INSTANCE.
 */
package com.mimeza.fromm.feature.fan.auth.screen.verifyemail;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

public final class ShowInCorrectCodeError extends StateTypeDispatcher {

    public static final ShowInCorrectCodeError INSTANCE = new ShowInCorrectCodeError(new ChatRoomStateReducer(12), 15);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowInCorrectCodeError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1855623721;
    }

    @Override
    public final String toString() {
        return "ShowInCorrectCodeError";
    }

    public ShowInCorrectCodeError(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}

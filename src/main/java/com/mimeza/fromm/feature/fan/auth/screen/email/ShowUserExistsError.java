/*
 * Shared ShowUserExistsError action, a BaseAction wrapping a ChatRoomStateReducer built with 8 and
 * the variant 11; equality, hash and string form depend only on the class.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

public final class ShowUserExistsError extends BaseAction {

    public static final ShowUserExistsError INSTANCE = new ShowUserExistsError(new ChatRoomStateReducer(8), 11);

    public ShowUserExistsError(MviReducer reducer, int variant) {
        super(reducer, variant);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Reducer and variant are ignored here, so every ShowUserExistsError equals every other,
        // matching the constant hash code below.
        if (!(obj instanceof ShowUserExistsError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1993011460;
    }

    @Override
    public final String toString() {
        return "ShowUserExistsError";
    }
}

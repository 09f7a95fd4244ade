/*
 * A stateless marker value on StateTypeDispatcher, built once with a ChatRoomStateReducer(14) and
 * flag 17. Its equals, hashCode and toString depend only on its class, so all HideSelectCountry
 * instances match each other.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

public final class HideSelectCountry extends StateTypeDispatcher {
    /**
     * Shared instance that callers can reuse instead of constructing a new one.
     */
    public static final HideSelectCountry instance = new HideSelectCountry(new ChatRoomStateReducer(14), 17);

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof HideSelectCountry;
    }

    public final int hashCode() {
        return -39072925;
    }

    public final String toString() {
        return "HideSelectCountry";
    }

    public HideSelectCountry(Reducer reducer, int flags) {
        super(reducer, flags);
    }
}

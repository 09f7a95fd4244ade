/*
 * A stateless marker value that extends StateTypeDispatcher and is built once with a
 * MergedStateReducer(14) and flag 17. Its equals, hashCode and toString depend only on its class,
 * so every ClearEditedPhone compares equal and prints as its class name.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.MergedStateReducer;

public final class ClearEditedPhone extends StateTypeDispatcher {
    /**
     * Shared instance; instances built through the public constructor still compare equal to it.
     */
    public static final ClearEditedPhone instance = new ClearEditedPhone(new MergedStateReducer(14), 17);

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ClearEditedPhone;
    }

    public final int hashCode() {
        return -2031920563;
    }

    public final String toString() {
        return "ClearEditedPhone";
    }

    public ClearEditedPhone(Reducer reducer, int flags) {
        super(reducer, flags);
    }
}

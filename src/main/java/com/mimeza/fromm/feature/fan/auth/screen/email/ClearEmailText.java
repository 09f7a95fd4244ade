/*
 * Shared ClearEmailText action, a BaseAction wrapping a ChatRoomStateReducer built with 7 and the
 * variant 11; equality, hash and string form depend only on the class.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

public final class ClearEmailText extends BaseAction {

    public static final ClearEmailText INSTANCE = new ClearEmailText(new ChatRoomStateReducer(7), 11);

    public ClearEmailText(MviReducer reducer, int variant) {
        super(reducer, variant);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the type is checked, so instances built with a different reducer or variant still
        // count as equal.
        if (!(obj instanceof ClearEmailText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1140496036;
    }

    @Override
    public final String toString() {
        return "ClearEmailText";
    }
}

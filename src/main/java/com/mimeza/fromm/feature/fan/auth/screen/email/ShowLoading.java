/*
 * Shared ShowLoading action, a BaseAction wrapping a StateReducer2 built with 8 and the variant
 * 11; equality, hash and string form depend only on the class.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;

public final class ShowLoading extends BaseAction {

    public static final ShowLoading INSTANCE = new ShowLoading(new StateReducer2(8), 11);

    public ShowLoading(MviReducer reducer, int variant) {
        super(reducer, variant);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Reducer and variant are ignored here, so every ShowLoading equals every other, matching
        // the constant hash code below.
        if (!(obj instanceof ShowLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 270111991;
    }

    @Override
    public final String toString() {
        return "ShowLoading";
    }
}

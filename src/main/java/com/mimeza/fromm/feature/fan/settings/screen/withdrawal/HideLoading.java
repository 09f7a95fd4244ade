/*
 * Provides one shared reducer object for the withdrawal screen. It delegates to
 * IndexedStateReducer with a StateReducer2 built with 24 and the state index 3.
 */
package com.mimeza.fromm.feature.fan.settings.screen.withdrawal;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

public final class HideLoading extends IndexedStateReducer {

    public static final HideLoading INSTANCE = new HideLoading(new StateReducer2(24), 3);

    /**
     * Any HideLoading equals any other, whatever reducer or index it holds, and all instances
     * share one constant hash code.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof HideLoading)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return 432275209;
    }

    @Override
    public final String toString() {
        return "HideLoading";
    }

    public HideLoading(Reducer stateReducer, int stateIndex) {
        super(stateReducer, stateIndex);
    }

}

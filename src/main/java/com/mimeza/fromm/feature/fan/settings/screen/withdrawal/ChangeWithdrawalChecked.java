/*
 * Provides one shared reducer object for the withdrawal screen. All of its behavior comes from
 * IndexedStateReducer, which receives a StateReducer built with 23 and the state index 3.
 */
package com.mimeza.fromm.feature.fan.settings.screen.withdrawal;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

public final class ChangeWithdrawalChecked extends IndexedStateReducer {

    public static final ChangeWithdrawalChecked INSTANCE = new ChangeWithdrawalChecked(new StateReducer(23), 3);

    /**
     * Equality depends on type only, so any two instances are equal even when they were built with
     * different reducers or indexes. hashCode returns a fixed constant to match that.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ChangeWithdrawalChecked)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return 2033838673;
    }

    @Override
    public final String toString() {
        return "ChangeWithdrawalChecked";
    }

    public ChangeWithdrawalChecked(Reducer stateReducer, int stateIndex) {
        super(stateReducer, stateIndex);
    }
}

/*
 * Provides one shared reducer object for the withdrawal screen. It delegates to
 * IndexedStateReducer with a ChatRoomStateReducer built with 24 and the state index 3, the same
 * index HideLoading uses.
 */
package com.mimeza.fromm.feature.fan.settings.screen.withdrawal;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

public final class ShowLoading extends IndexedStateReducer {

    public static final ShowLoading INSTANCE = new ShowLoading(new ChatRoomStateReducer(24), 3);

    /**
     * Equality is by type only, and neither toString nor the constant hashCode carries any field
     * value.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ShowLoading)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return 940845294;
    }

    @Override
    public final String toString() {
        return "ShowLoading";
    }

    public ShowLoading(Reducer stateReducer, int stateIndex) {
        super(stateReducer, stateIndex);
    }
}

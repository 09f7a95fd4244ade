/*
 * Singleton action that hands a ChatRoomStateReducer created with argument 4, plus mask 7, to
 * StateTypeDispatcher.
 */
package com.mimeza.fromm.feature.chat.screen.fan.emoticondetail;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

public final class HideLoading extends StateTypeDispatcher {
    public static final HideLoading INSTANCE = new HideLoading(new ChatRoomStateReducer(4), 7);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 545769310;
    }

    @Override
    public final String toString() {
        return "HideLoading";
    }

    /**
     * Public, but a new instance still equals INSTANCE and shares its hash code, as neither method
     * looks at the reducer or mask.
     */
    public HideLoading(Reducer init, int mask) {
        super(init, mask);
    }
}

/*
 * Singleton action handing a ChatRoomStateReducer built with argument 0 and mask 6 to
 * StateTypeDispatcher, with class-based equality.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class ExitMentionDetail extends StateTypeDispatcher {
    public static final ExitMentionDetail INSTANCE = new ExitMentionDetail(new ChatRoomStateReducer(0), 6);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only the class is compared, so any ExitMentionDetail, whatever reducer it carries,
        // equals INSTANCE and shares its fixed hash code.
        if (!(o instanceof ExitMentionDetail)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 276550972;
    }

    @Override
    public final String toString() {
        return "ExitMentionDetail";
    }

    public ExitMentionDetail(Reducer init, int mask) {
        super(init, mask);
    }
}

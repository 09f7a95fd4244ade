package com.mimeza.fromm.feature.fan.home.screen.home;

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class HideMarketingAd extends StateTypeDispatcher {
    /**
     * Built with ChatRoomStateReducer(13) and 16 for the parent. Equality checks only the type, so
     * these arguments never affect comparisons.
     */
    public static final HideMarketingAd INSTANCE = new HideMarketingAd(new ChatRoomStateReducer(13), 16);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HideMarketingAd)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash matches the type-only equals.
     */
    public final int hashCode() {
        return 1006898802;
    }

    @Override
    public final String toString() {
        return "HideMarketingAd";
    }

    public HideMarketingAd(Reducer r, int i) {
        super(r, i);
    }
}

package com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

/**
 * ローディングスピナーを非表示にするIntent。
 */
public final class EditStatusHideLoadingSpinnerIntent extends StateTypeDispatcher {
    /**
     * Shared instance built from a ChatRoomStateReducer and state type 23, which go unchanged to
     * StateTypeDispatcher.
     */
    public static final EditStatusHideLoadingSpinnerIntent INSTANCE =
            new EditStatusHideLoadingSpinnerIntent(new ChatRoomStateReducer(17), 23);

    /**
     * Equality checks only the type, so instances built with other reducers or state types still
     * compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof EditStatusHideLoadingSpinnerIntent;
    }

    @Override
    public int hashCode() {
        return 267834825;
    }

    @Override
    public String toString() {
        return "HideLoadingSpinner";
    }

    public EditStatusHideLoadingSpinnerIntent(Reducer reducer, int stateType) {
        super(reducer, stateType);
    }
}

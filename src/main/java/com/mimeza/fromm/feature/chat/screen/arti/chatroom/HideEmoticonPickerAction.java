/*
 * Stateless action with one shared instance wrapping reducer H0(20) and int 0.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class HideEmoticonPickerAction extends BaseAction {
    public static final HideEmoticonPickerAction instance = new HideEmoticonPickerAction(new com.google.android.exoplayer2.H0(20), 0);

    public HideEmoticonPickerAction(Reducer reducer, int i) {
        super(reducer, i);
    }

    /**
     * Equal to every object of the same class, whatever reducer it holds, which keeps the fixed
     * hashCode valid.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof HideEmoticonPickerAction);
    }

    @Override
    public final int hashCode() {
        return 490983933;
    }

    @Override
    public final String toString() {
        return "HideEmoticonPicker";
    }
}

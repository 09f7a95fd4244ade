/*
 * Singleton reducer that hides the emoticon picker. It reads the current picker from the
 * ArtiReplyState, sets its visible flag to false through withVisible, and returns the state copy
 * made by copyPicker.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class HideEmoticonPicker implements Reducer {

    public static final HideEmoticonPicker INSTANCE = new HideEmoticonPicker();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideEmoticonPicker)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 559262895;
    }

    @Override
    public final String toString() {
        return "HideEmoticonPicker";
    }

    private HideEmoticonPicker() {
    }

    @Override
    public MviState reduce(MviState state) {
        // The cast fails with ClassCastException for any other MviState, so this reducer applies
        // only to ArtiReplyState.
        ArtiReplyState s = (ArtiReplyState) state;
        return ArtiReplyState.copyPicker(s, s.getEmoticonPicker().withVisible(false));
    }
}

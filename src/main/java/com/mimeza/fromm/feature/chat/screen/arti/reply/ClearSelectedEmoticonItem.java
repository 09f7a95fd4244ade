/*
 * Singleton reducer that clears the emoticon picker's selection. It reads the picker from the
 * ArtiReplyState, gets a copy with a null selected item from withSelected, and stores that copy
 * with copyPicker.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class ClearSelectedEmoticonItem implements Reducer {

    public static final ClearSelectedEmoticonItem INSTANCE = new ClearSelectedEmoticonItem();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearSelectedEmoticonItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 57683112;
    }

    @Override
    public final String toString() {
        return "ClearSelectedEmoticonItem";
    }

    private ClearSelectedEmoticonItem() {
    }

    @Override
    public MviState reduce(MviState state) {
        // The cast fails with ClassCastException before the picker is read if the state is any
        // other type.
        ArtiReplyState s = (ArtiReplyState) state;
        return ArtiReplyState.copyPicker(s, s.getEmoticonPicker().withSelected(null));
    }
}

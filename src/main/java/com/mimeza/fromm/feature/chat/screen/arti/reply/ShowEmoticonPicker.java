/*
 * Singleton reducer that makes the emoticon picker visible. It stores, through copyPicker, a
 * picker copy built with withVisible(true); HideEmoticonPicker does the same with false.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class ShowEmoticonPicker implements Reducer {

    /**
     * The only instance: the constructor is private and equals accepts any ShowEmoticonPicker, so
     * identity and equality agree.
     */
    public static final ShowEmoticonPicker INSTANCE = new ShowEmoticonPicker();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowEmoticonPicker)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1168279338;
    }

    @Override
    public final String toString() {
        return "ShowEmoticonPicker";
    }

    private ShowEmoticonPicker() {
    }

    @Override
    public MviState reduce(MviState state) {
        ArtiReplyState s = (ArtiReplyState) state;
        return ArtiReplyState.copyPicker(s, s.getEmoticonPicker().withVisible(true));
    }
}

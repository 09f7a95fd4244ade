/*
 * Stateless singleton reducer that takes an ArtiReplyState and returns the copy that copySelected
 * builds with a null selection.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class ClearMentionedMessage implements Reducer {

    /**
     * Sole instance. The constructor is private and equals accepts any ClearMentionedMessage, so
     * identity and equality agree.
     */
    public static final ClearMentionedMessage INSTANCE = new ClearMentionedMessage();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearMentionedMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1930114702;
    }

    @Override
    public final String toString() {
        return "ClearMentionedMessage";
    }

    private ClearMentionedMessage() {
    }

    @Override
    public MviState reduce(MviState state) {
        // Throws ClassCastException for any MviState that is not an ArtiReplyState.
        ArtiReplyState s = (ArtiReplyState) state;
        return ArtiReplyState.copySelected(s, null);
    }
}

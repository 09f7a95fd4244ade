/*
 * Singleton reducer that empties the reply list. It hands the ArtiReplyState to copyReplies with
 * an empty list and a false flag, the same flag that UpdateNoMoreReplies sets to true.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class ClearReplies implements Reducer {

    public static final ClearReplies INSTANCE = new ClearReplies();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearReplies)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1215619284;
    }

    @Override
    public final String toString() {
        return "ClearReplies";
    }

    private ClearReplies() {
    }

    @Override
    public MviState reduce(MviState state) {
        ArtiReplyState s = (ArtiReplyState) state;
        // Collections.emptyList returns an immutable list, so adding to it throws
        // UnsupportedOperationException.
        return ArtiReplyState.copyReplies(s, java.util.Collections.emptyList(), false);
    }
}

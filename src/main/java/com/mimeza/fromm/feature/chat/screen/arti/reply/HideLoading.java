/*
 * Singleton reducer that clears the loading flag by returning copyLoading(state, false).
 * ShowLoading sets the same flag to true, and HideSendLoading works on a separate send-loading
 * flag.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class HideLoading implements Reducer {

    /**
     * Sole instance; since equals only checks the type, every reference compares equal to it.
     */
    public static final HideLoading INSTANCE = new HideLoading();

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
        return -887464031;
    }

    @Override
    public final String toString() {
        return "HideLoading";
    }

    private HideLoading() {
    }

    @Override
    public MviState reduce(MviState state) {
        ArtiReplyState s = (ArtiReplyState) state;
        return ArtiReplyState.copyLoading(s, false);
    }
}

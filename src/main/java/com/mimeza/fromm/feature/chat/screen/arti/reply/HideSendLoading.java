/*
 * Singleton reducer that clears the send-loading flag by returning copySendLoading(state, false).
 * That flag is separate from the loading flag that HideLoading sets through copyLoading.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class HideSendLoading implements Reducer {

    public static final HideSendLoading INSTANCE = new HideSendLoading();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideSendLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 67527801;
    }

    @Override
    public final String toString() {
        return "HideSendLoading";
    }

    private HideSendLoading() {
    }

    @Override
    public MviState reduce(MviState state) {
        // Applying this to a state whose flag is already false gives the same flag value as
        // applying it once.
        ArtiReplyState s = (ArtiReplyState) state;
        return ArtiReplyState.copySendLoading(s, false);
    }
}

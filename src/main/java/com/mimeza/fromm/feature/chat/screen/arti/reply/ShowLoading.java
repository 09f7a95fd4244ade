/*
 * Singleton reducer that sets the loading flag by returning copyLoading(state, true). HideLoading
 * undoes it, and the send-loading flag of ShowSendLoading is handled separately through
 * copySendLoading.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class ShowLoading implements Reducer {

    public static final ShowLoading INSTANCE = new ShowLoading();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -378893946;
    }

    @Override
    public final String toString() {
        return "ShowLoading";
    }

    private ShowLoading() {
    }

    @Override
    public MviState reduce(MviState state) {
        // Throws ClassCastException for any MviState that is not an ArtiReplyState.
        ArtiReplyState s = (ArtiReplyState) state;
        return ArtiReplyState.copyLoading(s, true);
    }
}

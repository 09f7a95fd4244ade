/*
 * Singleton reducer that sets the send-loading flag through copySendLoading(state, true). This
 * flag is distinct from the loading flag that copyLoading handles in ShowLoading and HideLoading.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class ShowSendLoading implements Reducer {

    /**
     * Sole instance, reached through INSTANCE because the constructor is private; equals and the
     * fixed hashCode treat all references alike.
     */
    public static final ShowSendLoading INSTANCE = new ShowSendLoading();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowSendLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -927656994;
    }

    @Override
    public final String toString() {
        return "ShowSendLoading";
    }

    private ShowSendLoading() {
    }

    @Override
    public MviState reduce(MviState state) {
        ArtiReplyState s = (ArtiReplyState) state;
        return ArtiReplyState.copySendLoading(s, true);
    }
}

/*
 * Stateless action with one shared instance over reducer H0(19) and int 0.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class ExitLiveChatAction extends BaseAction {
    public static final ExitLiveChatAction instance = new ExitLiveChatAction(new com.google.android.exoplayer2.H0(19), 0);

    public ExitLiveChatAction(Reducer reducer, int i) {
        super(reducer, i);
    }

    /**
     * Equality ignores the constructor arguments, so any two instances are equal and share the
     * constant hash.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ExitLiveChatAction);
    }

    @Override
    public final int hashCode() {
        return 334604361;
    }

    @Override
    public final String toString() {
        return "ExitLiveChat";
    }
}

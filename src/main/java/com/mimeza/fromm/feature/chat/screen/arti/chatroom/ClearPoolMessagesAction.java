/*
 * Stateless action exposed as one shared instance that holds reducer C0_2(19) and int 0.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class ClearPoolMessagesAction extends BaseAction {
    public static final ClearPoolMessagesAction instance = new ClearPoolMessagesAction(new com.google.android.exoplayer2.C0_2(19), 0);

    public ClearPoolMessagesAction(Reducer reducer, int i) {
        super(reducer, i);
    }

    /**
     * Equality is by type only: two instances are equal even if built with different reducers, and
     * all of them share the constant hash.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ClearPoolMessagesAction);
    }

    @Override
    public final int hashCode() {
        return 1219430958;
    }

    @Override
    public final String toString() {
        return "ClearPoolMessages";
    }
}

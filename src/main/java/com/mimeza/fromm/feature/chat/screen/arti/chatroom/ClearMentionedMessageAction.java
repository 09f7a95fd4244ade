/*
 * Stateless action whose shared instance wraps the reducer H0(18) with int 0. toString gives its
 * bare name.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class ClearMentionedMessageAction extends BaseAction {
    public static final ClearMentionedMessageAction instance = new ClearMentionedMessageAction(new com.google.android.exoplayer2.H0(18), 0);

    public ClearMentionedMessageAction(Reducer reducer, int i) {
        super(reducer, i);
    }

    /**
     * Any object of this class equals any other, which keeps the constant hashCode consistent with
     * equals.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ClearMentionedMessageAction);
    }

    @Override
    public final int hashCode() {
        return -214173340;
    }

    @Override
    public final String toString() {
        return "ClearMentionedMessage";
    }
}

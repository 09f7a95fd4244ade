/*
 * Stateless action published as a shared instance built from reducer C0_2(20) and int 0.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class ExitMentionDetailAction extends BaseAction {
    public static final ExitMentionDetailAction instance = new ExitMentionDetailAction(new com.google.android.exoplayer2.C0_2(20), 0);

    public ExitMentionDetailAction(Reducer reducer, int i) {
        super(reducer, i);
    }

    /**
     * Equality is by type only, consistent with the fixed hashCode, so a second instance with
     * another reducer still compares equal.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ExitMentionDetailAction);
    }

    @Override
    public final int hashCode() {
        return -1691603946;
    }

    @Override
    public final String toString() {
        return "ExitMentionDetail";
    }
}

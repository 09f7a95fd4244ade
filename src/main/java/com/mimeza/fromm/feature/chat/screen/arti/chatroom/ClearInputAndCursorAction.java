/*
 * Stateless action with one shared instance built on a reducer from E0_2(18). Every instance
 * compares equal.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class ClearInputAndCursorAction extends BaseAction {
    public static final ClearInputAndCursorAction instance = new ClearInputAndCursorAction(new com.google.android.exoplayer2.E0_2(18), 0);

    public ClearInputAndCursorAction(Reducer reducer, int i) {
        super(reducer, i);
    }

    /**
     * Equality is by type only, which matches the fixed hashCode, so a separately built instance
     * still equals instance.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ClearInputAndCursorAction);
    }

    @Override
    public final int hashCode() {
        return 193248905;
    }

    @Override
    public final String toString() {
        return "ClearInputAndCursor";
    }
}

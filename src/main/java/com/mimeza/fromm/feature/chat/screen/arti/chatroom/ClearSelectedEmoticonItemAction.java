/*
 * Stateless action with a single shared instance over reducer E0_2(19), passed to BaseAction with
 * 0.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class ClearSelectedEmoticonItemAction extends BaseAction {
    public static final ClearSelectedEmoticonItemAction instance = new ClearSelectedEmoticonItemAction(new com.google.android.exoplayer2.E0_2(19), 0);

    public ClearSelectedEmoticonItemAction(Reducer reducer, int i) {
        super(reducer, i);
    }

    /**
     * Compares by class alone and ignores the reducer and int given to the constructor, so it
     * agrees with the constant hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ClearSelectedEmoticonItemAction);
    }

    @Override
    public final int hashCode() {
        return -1847979110;
    }

    @Override
    public final String toString() {
        return "ClearSelectedEmoticonItem";
    }
}

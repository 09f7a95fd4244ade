/*
 * Singleton StateTypeDispatcher action created with mask 6; its equals, hashCode and toString
 * ignore the reducer and mask and depend only on the class.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.google.android.exoplayer2.H0;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class ClearSelectedEmoticonItem extends StateTypeDispatcher {
    public static final ClearSelectedEmoticonItem INSTANCE = new ClearSelectedEmoticonItem(new H0(29), 6);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearSelectedEmoticonItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals: since every ClearSelectedEmoticonItem compares equal, all of them must
        // return this one value.
        return 2006529728;
    }

    @Override
    public final String toString() {
        return "ClearSelectedEmoticonItem";
    }

    public ClearSelectedEmoticonItem(Reducer init, int mask) {
        super(init, mask);
    }
}

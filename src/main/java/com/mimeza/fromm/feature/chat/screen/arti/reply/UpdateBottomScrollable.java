/*
 * StateTypeDispatcher carrying one bottomScrollable flag. Its constructor hands the superclass a
 * u_2 built from 7 and the flag, plus the value 1, and keeps the flag for equality, hashing and
 * toString.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import text.ComposeRuntime;

public final class UpdateBottomScrollable extends StateTypeDispatcher {

    public final boolean bottomScrollable;

    public UpdateBottomScrollable(boolean bottomScrollable) {
        super(new androidx.media3.exoplayer.u_2(7, bottomScrollable), 1);
        this.bottomScrollable = bottomScrollable;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateBottomScrollable)) {
            return false;
        }
        // Only bottomScrollable is compared, not the superclass state, so two instances with the
        // same flag are equal.
        UpdateBottomScrollable other = (UpdateBottomScrollable) o;
        return bottomScrollable == other.bottomScrollable;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(bottomScrollable);
    }

    @Override
    public final String toString() {
        return ComposeRuntime.wrapBoolean("UpdateBottomScrollable(bottomScrollable=", ")", bottomScrollable);
    }
}

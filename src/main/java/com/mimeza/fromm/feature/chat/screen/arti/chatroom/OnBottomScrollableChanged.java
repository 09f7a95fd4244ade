/*
 * Chat room action carrying one bottomScrollable flag. equals and hashCode depend only on that
 * flag, so two instances built with the same value are interchangeable as map keys or in
 * comparisons.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public final class OnBottomScrollableChanged implements ChatRoomAction {
    public final boolean bottomScrollable;

    public OnBottomScrollableChanged(boolean bottomScrollable) {
        this.bottomScrollable = bottomScrollable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnBottomScrollableChanged)) return false;
        OnBottomScrollableChanged other2 = (OnBottomScrollableChanged) other;
        // The instanceof check above already rejects null and other types, so this compares only
        // the flag.
        return this.bottomScrollable == other2.bottomScrollable;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, so the two possible instances
        // never share a hash.
        return Boolean.hashCode(this.bottomScrollable);
    }

    @Override
    public final String toString() {
        return b0.e_2.j("OnBottomScrollableChanged(bottomScrollable=", ")", this.bottomScrollable);
    }
}

/*
 * ChatRoomAction3 intent naming one list position. Equality and hashing use only that int.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public final class ScrollToTop implements ChatRoomAction3 {
    /**
     * Stored exactly as passed in; no range check is made here.
     */
    public final int position;

    public ScrollToTop(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScrollToTop)) return false;
        ScrollToTop other2 = (ScrollToTop) other;
        return this.position == other2.position;
    }

    @Override
    public final int hashCode() {
        // The hash is the position itself, for example 0 hashes to 0, consistent with equals
        // comparing only position.
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return androidx.compose.material3.W_2.e(this.position, "ScrollToTop(position=", ")");
    }
}

/*
 * ChatRoomAction3 intent naming one list position. equals and hashCode depend only on that int, so
 * two requests for the same position are equal.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public final class ScrollToCenter implements ChatRoomAction3 {
    /**
     * The constructor accepts any int, including negatives; it checks no range.
     */
    public final int position;

    public ScrollToCenter(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScrollToCenter)) return false;
        ScrollToCenter other2 = (ScrollToCenter) other;
        return this.position == other2.position;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the position itself, so position 12 hashes to 12.
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return androidx.compose.material3.W_2.e(this.position, "ScrollToCenter(position=", ")");
    }
}

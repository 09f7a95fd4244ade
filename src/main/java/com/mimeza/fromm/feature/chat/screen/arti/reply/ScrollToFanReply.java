/*
 * Immutable scroll event carrying an int position. Equality is by type and position, so new
 * ScrollToFanReply(3) equals another ScrollToFanReply(3) but not a ScrollToArtiMessage(3).
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

public final class ScrollToFanReply implements ScrollEvent {

    /**
     * No range check is made; negative values are stored unchanged.
     */
    public final int position;

    public ScrollToFanReply(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScrollToFanReply)) {
            return false;
        }
        ScrollToFanReply other = (ScrollToFanReply) o;
        return position == other.position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(position);
    }

    @Override
    public final String toString() {
        return androidx.compose.material3.W_2.e(position, "ScrollToFanReply(position=", ")");
    }
}

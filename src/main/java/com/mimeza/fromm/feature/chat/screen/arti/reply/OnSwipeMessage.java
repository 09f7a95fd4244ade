/*
 * Immutable action carrying the int position of a swiped message. Equality and hashing use only
 * position, so actions for the same index compare equal.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

public final class OnSwipeMessage implements ReplyAction {

    /**
     * Stored as given; no bounds check against any list is made here.
     */
    public final int position;

    public OnSwipeMessage(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnSwipeMessage)) {
            return false;
        }
        OnSwipeMessage other = (OnSwipeMessage) o;
        return position == other.position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(position);
    }

    @Override
    public final String toString() {
        return androidx.compose.material3.W_2.e(position, "OnSwipeMessage(position=", ")");
    }
}

/*
 * Fan chat room intent that carries one int position, compared and hashed by value.
 * ScrollToCenter(4) therefore equals any other ScrollToCenter(4) and hashes to 4, since
 * Integer.hashCode returns the int itself.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

public final class ScrollToCenter implements FanChatRoomIntent {
    public final int position;

    public ScrollToCenter(int pos) {
        this.position = pos;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ScrollToCenter)) return false;
        ScrollToCenter that = (ScrollToCenter) obj;
        return this.position == that.position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return androidx.compose.material3.W_2.e(this.position, "ScrollToCenter(position=", ")");
    }
}

/*
 * Limit intent that carries one int limit, compared by value. Integer.hashCode returns the int
 * itself, so MessageLengthExceeded(500) hashes to 500 and prints as
 * MessageLengthExceeded(limit=500).
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

public final class MessageLengthExceeded implements MessageLimitIntent {
    public final int limit;

    public MessageLengthExceeded(int limit) {
        this.limit = limit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MessageLengthExceeded)) return false;
        MessageLengthExceeded that = (MessageLengthExceeded) obj;
        return this.limit == that.limit;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.limit);
    }

    @Override
    public final String toString() {
        return "MessageLengthExceeded(limit=" + this.limit + ")";
    }
}

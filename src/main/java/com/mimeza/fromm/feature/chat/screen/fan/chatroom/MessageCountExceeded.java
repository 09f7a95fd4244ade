/*
 * Limit intent that reports a message count together with an interval. Both ints take part in
 * equality, hashing and the string form, so events that differ in either value compare unequal.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

public final class MessageCountExceeded implements MessageLimitIntent {
    public final int count;
    public final int interval;

    public MessageCountExceeded(int count, int interval) {
        this.count = count;
        this.interval = interval;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MessageCountExceeded)) return false;
        MessageCountExceeded that = (MessageCountExceeded) obj;
        return this.count == that.count && this.interval == that.interval;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * count + interval; for example, count 3 and interval 10 give 103. Int
        // overflow wraps silently and only changes how hashes spread.
        return Integer.hashCode(this.interval) + (Integer.hashCode(this.count) * 31);
    }

    @Override
    public final String toString() {
        return "MessageCountExceeded(count=" + this.count + ", interval=" + this.interval + ")";
    }
}

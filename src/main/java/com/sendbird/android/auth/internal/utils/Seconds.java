/*
 * Wraps one long as a value type: two instances are equal exactly when their longs match, and the
 * hash comes from that long.
 */
package com.sendbird.android.auth.internal.utils;

public final class Seconds {
    public final long value;

    public Seconds(long value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null and other types fail the instanceof test and give false.
        if (obj instanceof Seconds) {
            long otherValue = ((Seconds) obj).value;
            if (this.value == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "Seconds(value=" + this.value + ")";
    }
}

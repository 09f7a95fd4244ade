/*
 * Immutable holder for one int count. Equality, hash and text form all use that count alone, so
 * new CountParam(3) equals any other CountParam(3) and hashes to 3.
 */
package com.mimeza.fromm.domain.live.usecases;

public final class CountParam {
    public final int count;

    public CountParam(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CountParam)) return false;

        CountParam that = (CountParam) other;
        return count == that.count;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(count);
    }

    @Override
    public String toString() {
        return "Param(count=" + count + ")";
    }
}

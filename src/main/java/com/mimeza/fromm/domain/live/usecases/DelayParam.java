/*
 * Immutable holder for one long delay, whose unit this class does not fix. Equality and hash use
 * only that value, and Long.hashCode folds its high and low halves, so a delay of 1000 hashes to
 * 1000.
 */
package com.mimeza.fromm.domain.live.usecases;

public final class DelayParam {
    public final long delay;

    public DelayParam(long delay) {
        this.delay = delay;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DelayParam)) return false;

        DelayParam that = (DelayParam) other;
        return delay == that.delay;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(delay);
    }

    @Override
    public String toString() {
        return "Param(delay=" + delay + ")";
    }
}

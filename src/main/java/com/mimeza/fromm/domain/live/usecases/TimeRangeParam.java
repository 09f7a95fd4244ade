/*
 * Time range whose start is passed in and whose end is stamped from the wall clock in epoch
 * milliseconds. Both fields take part in equality and hash.
 */
package com.mimeza.fromm.domain.live.usecases;

public final class TimeRangeParam {
    public final long from;
    public final long until;

    /**
     * Two params built from the same start at different moments differ. With from 1000, one built
     * at 5000 and one at 5001 get until values of 5000 and 5001, so they are not equal.
     */
    public TimeRangeParam(long from) {
        // The range ends at the moment the param is created
        long until = System.currentTimeMillis();

        this.from = from;
        this.until = until;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TimeRangeParam)) return false;

        TimeRangeParam that = (TimeRangeParam) other;
        return from == that.from && until == that.until;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(from);
        // The hash is 31 × hash(from) + hash(until), so a range with its two ends swapped hashes
        // differently.
        result = 31 * result + Long.hashCode(until);
        return result;
    }

    @Override
    public String toString() {
        return "Param(from=" + from + ", until=" + until + ")";
    }
}

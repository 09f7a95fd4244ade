/*
 * Immutable holder of a single success flag. Two results are equal when their flags match, and
 * hashCode is Boolean.hashCode: 1231 for true and 1237 for false.
 */
package com.mimeza.fromm.domain.live.usecases;

public final class SuccessResult {
    public final boolean success;

    public SuccessResult(boolean success) {
        this.success = success;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SuccessResult)) return false;

        SuccessResult that = (SuccessResult) other;
        return success == that.success;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(success);
    }

    @Override
    public String toString() {
        return "Result(success=" + success + ")";
    }
}

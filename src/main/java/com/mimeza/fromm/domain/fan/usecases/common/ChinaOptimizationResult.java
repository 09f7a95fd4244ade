/*
 * Immutable result carrying one flag that says whether China optimization is enabled, compared,
 * hashed and printed by that flag alone.
 */
package com.mimeza.fromm.domain.fan.usecases.common;

public final class ChinaOptimizationResult {

    public final boolean isChinaOptimizationEnabled;

    public ChinaOptimizationResult(boolean isChinaOptimizationEnabled) {
        this.isChinaOptimizationEnabled = isChinaOptimizationEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChinaOptimizationResult)) return false;
        ChinaOptimizationResult that = (ChinaOptimizationResult) other;
        return this.isChinaOptimizationEnabled == that.isChinaOptimizationEnabled;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, so equal results share a hash,
        // as hashing requires.
        int hash = Boolean.hashCode(isChinaOptimizationEnabled);
        return hash;
    }

    @Override
    public String toString() {
        // The text form is labelled "Result" rather than with the class name.
        return "Result(isChinaOptimizationEnabled=" + isChinaOptimizationEnabled + ")";
    }
}

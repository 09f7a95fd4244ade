/*
 * Immutable result carrying a single needRefresh flag, with equality and hashing driven only by
 * that flag.
 */
package com.mimeza.fromm.domain.chat.usecases;

public final class RefreshResult {

    public final boolean needRefresh;

    public RefreshResult(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RefreshResult)) return false;
        RefreshResult that = (RefreshResult) other;
        return this.needRefresh == that.needRefresh;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible values
        // always hash differently.
        int hash = Boolean.hashCode(needRefresh);
        return hash;
    }

    @Override
    public String toString() {
        return "Result(needRefresh=" + needRefresh + ")";
    }
}

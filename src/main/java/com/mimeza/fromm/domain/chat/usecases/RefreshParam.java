/*
 * Immutable wrapper for one refresh flag, compared, hashed and printed by that flag alone.
 */
package com.mimeza.fromm.domain.chat.usecases;

public final class RefreshParam {

    public final boolean isRefresh;

    public RefreshParam(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RefreshParam)) return false;
        RefreshParam that = (RefreshParam) other;
        return this.isRefresh == that.isRefresh;
    }

    @Override
    public int hashCode() {
        int hash = Boolean.hashCode(isRefresh);
        return hash;
    }

    @Override
    public String toString() {
        // The printed label "refresh" differs from the field name isRefresh.
        return "Param(refresh=" + isRefresh + ")";
    }
}

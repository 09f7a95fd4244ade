/*
 * Immutable wrapper for one ignoreCache flag used when loading subscriptions, with equality,
 * hashing and text based only on that flag.
 */
package com.mimeza.fromm.domain.fan.usecases.subscription;

public final class SubscriptionLoadParam {

    public final boolean ignoreCache;

    public SubscriptionLoadParam(boolean ignoreCache) {
        this.ignoreCache = ignoreCache;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SubscriptionLoadParam)) return false;
        SubscriptionLoadParam that = (SubscriptionLoadParam) other;
        return this.ignoreCache == that.ignoreCache;
    }

    @Override
    public int hashCode() {
        // The hash is 1231 for true and 1237 for false, consistent with equals comparing the
        // single flag.
        int hash = Boolean.hashCode(ignoreCache);
        return hash;
    }

    @Override
    public String toString() {
        return "Param(ignoreCache=" + ignoreCache + ")";
    }
}

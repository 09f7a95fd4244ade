/*
 * Immutable wrapper for a single initial-sync flag, with equality, hashing and text based only on
 * that flag.
 */
package com.mimeza.fromm.domain.chat.usecases;

public final class InitialSyncParam {

    public final boolean isInitialSync;

    public InitialSyncParam(boolean isInitialSync) {
        this.isInitialSync = isInitialSync;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InitialSyncParam)) return false;
        InitialSyncParam that = (InitialSyncParam) other;
        return this.isInitialSync == that.isInitialSync;
    }

    @Override
    public int hashCode() {
        // The hash is just Boolean.hashCode, which is 1231 for true and 1237 for false, consistent
        // with equals comparing the flag.
        int hash = Boolean.hashCode(isInitialSync);
        return hash;
    }

    @Override
    public String toString() {
        return "Param(isInitialSync=" + isInitialSync + ")";
    }
}

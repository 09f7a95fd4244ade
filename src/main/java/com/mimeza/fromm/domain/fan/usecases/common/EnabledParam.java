/*
 * Immutable wrapper for a single enabled flag, with equality, hashing and text based only on that
 * flag.
 */
package com.mimeza.fromm.domain.fan.usecases.common;

public final class EnabledParam {

    public final boolean isEnabled;

    public EnabledParam(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EnabledParam)) return false;
        EnabledParam that = (EnabledParam) other;
        return this.isEnabled == that.isEnabled;
    }

    @Override
    public int hashCode() {
        int hash = Boolean.hashCode(isEnabled);
        return hash;
    }

    @Override
    public String toString() {
        // The printed label "enabled" differs from the field name isEnabled.
        return "Param(enabled=" + isEnabled + ")";
    }
}

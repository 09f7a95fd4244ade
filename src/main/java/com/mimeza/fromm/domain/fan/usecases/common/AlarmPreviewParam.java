/*
 * Immutable wrapper for a single alarm-preview flag, with equality, hashing and text all based on
 * that flag alone.
 */
package com.mimeza.fromm.domain.fan.usecases.common;

public final class AlarmPreviewParam {

    public final boolean isAlarmPreviewed;

    public AlarmPreviewParam(boolean isAlarmPreviewed) {
        this.isAlarmPreviewed = isAlarmPreviewed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AlarmPreviewParam)) return false;
        AlarmPreviewParam that = (AlarmPreviewParam) other;
        return this.isAlarmPreviewed == that.isAlarmPreviewed;
    }

    @Override
    public int hashCode() {
        // The result is 1231 when the flag is true and 1237 when it is false, matching equals on
        // the one field.
        int hash = Boolean.hashCode(isAlarmPreviewed);
        return hash;
    }

    @Override
    public String toString() {
        return "Param(isAlarmPreviewed=" + isAlarmPreviewed + ")";
    }
}

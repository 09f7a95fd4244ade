/*
 * Alarm event carrying one preview flag, as a plain value whose equality, hashing and text rest on
 * that flag.
 */
package com.mimeza.fromm.feature.fan.settings.screen.alarm;

public final class OnLaunch implements AlarmEvent {

    public final boolean isAlarmPreviewed;

    public OnLaunch(boolean isAlarmPreviewed) {
        this.isAlarmPreviewed = isAlarmPreviewed;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OnLaunch)) return false;
        OnLaunch other = (OnLaunch) o;
        return this.isAlarmPreviewed == other.isAlarmPreviewed;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal events hash alike.
        return Boolean.hashCode(this.isAlarmPreviewed);
    }

    @Override
    public final String toString() {
        return "OnLaunch(isAlarmPreviewed=" + this.isAlarmPreviewed + ")";
    }
}

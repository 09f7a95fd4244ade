/*
 * Alarm event carrying one checked flag. It is a plain value whose equality, hashing and text all
 * depend on that boolean alone.
 */
package com.mimeza.fromm.feature.fan.settings.screen.alarm;

public final class OnAlarmChecked implements AlarmEvent {

    public final boolean checked;

    public OnAlarmChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OnAlarmChecked)) return false;
        OnAlarmChecked other = (OnAlarmChecked) o;
        return this.checked == other.checked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.checked);
    }

    @Override
    public final String toString() {
        // Produces text such as OnAlarmChecked(checked=true), in the same form as the other value
        // classes here.
        return "OnAlarmChecked(checked=" + this.checked + ")";
    }
}

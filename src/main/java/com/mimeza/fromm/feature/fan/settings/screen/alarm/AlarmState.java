/*
 * Immutable MVI state for the alarm screen, holding a single flag. Equality, hashing and text all
 * rest on that flag, so a rebuilt state with the same flag equals the old one.
 */
package com.mimeza.fromm.feature.fan.settings.screen.alarm;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class AlarmState implements MviState {

    public final boolean isAlarmPreviewed;

    public AlarmState(boolean isAlarmPreviewed) {
        this.isAlarmPreviewed = isAlarmPreviewed;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AlarmState)) return false;
        AlarmState other = (AlarmState) o;
        return this.isAlarmPreviewed == other.isAlarmPreviewed;
    }

    @Override
    public final int hashCode() {
        // Kept in step with equals: equal flags give equal hashes, 1231 for true and 1237 for
        // false.
        return Boolean.hashCode(this.isAlarmPreviewed);
    }

    @Override
    public final String toString() {
        return "AlarmState(isAlarmPreviewed=" + this.isAlarmPreviewed + ")";
    }
}

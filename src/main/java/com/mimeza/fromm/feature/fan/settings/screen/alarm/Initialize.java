/*
 * Reducer that replaces whatever alarm state came before with a new AlarmState built from the flag
 * given at construction.
 */
package com.mimeza.fromm.feature.fan.settings.screen.alarm;


import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class Initialize implements Reducer {

    public final boolean isAlarmPreviewed;

    public Initialize(boolean isAlarmPreviewed) {

        this.isAlarmPreviewed = isAlarmPreviewed;
    }

    @Override
    public final boolean equals(Object o) {
        // Only the flag is compared, so two Initialize reducers with the same flag are
        // interchangeable.
        if (this == o) return true;
        if (!(o instanceof Initialize)) return false;
        Initialize other = (Initialize) o;
        return this.isAlarmPreviewed == other.isAlarmPreviewed;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isAlarmPreviewed);
    }

    @Override
    public final String toString() {
        return ("Initialize(isAlarmPreviewed=" + this.isAlarmPreviewed + ")");
    }

    @Override
    public MviState reduce(MviState state) {
        return new AlarmState(isAlarmPreviewed);
    }
}

/*
 * Reducer that carries one flag. Reducing ignores the incoming state and returns a fresh
 * AlarmState holding that flag. Its reduce behaves exactly like Initialize's and differs only in
 * type and text form.
 */
package com.mimeza.fromm.feature.fan.settings.screen.alarm;


import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class ChangeAlarmPreviewed implements Reducer {

    public final boolean isAlarmPreviewed;

    public ChangeAlarmPreviewed(boolean isAlarmPreviewed) {

        this.isAlarmPreviewed = isAlarmPreviewed;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChangeAlarmPreviewed)) return false;
        ChangeAlarmPreviewed other = (ChangeAlarmPreviewed) o;
        return this.isAlarmPreviewed == other.isAlarmPreviewed;
    }

    /**
     * The hash follows the single flag, so it stays consistent with equals.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isAlarmPreviewed);
    }

    @Override
    public final String toString() {
        return ("ChangeAlarmPreviewed(isAlarmPreviewed=" + this.isAlarmPreviewed + ")");
    }

    @Override
    public MviState reduce(MviState state) {
        return new AlarmState(isAlarmPreviewed);
    }
}

package com.mimeza.fromm.feature.fan.settings.screen.alarm;

import androidx.media3.exoplayer.u_2;

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

/**
 * Dispatcher for the starting preview setting. equals and hashCode consider only the flag, not
 * what goes to the superclass.
 */
public final class Initialize extends StateTypeDispatcher {

    public final boolean isAlarmPreviewed;

    public Initialize(boolean isAlarmPreviewed) {
        // The field is still unset during super(), so the argument is passed directly.
        super(new u_2(12, isAlarmPreviewed), 28);

        this.isAlarmPreviewed = isAlarmPreviewed;
    }

    @Override
    public final boolean equals(Object o) {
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
        return b0.e_2.j("Initialize(isAlarmPreviewed=", ")", this.isAlarmPreviewed);
    }
}

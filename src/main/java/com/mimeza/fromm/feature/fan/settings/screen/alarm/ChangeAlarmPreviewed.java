package com.mimeza.fromm.feature.fan.settings.screen.alarm;

import androidx.media3.exoplayer.u_2;

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

/**
 * Dispatcher for a changed preview setting. Equality looks only at the flag and ignores the
 * reducer and number passed to the superclass.
 */
public final class ChangeAlarmPreviewed extends StateTypeDispatcher {

    public final boolean isAlarmPreviewed;

    public ChangeAlarmPreviewed(boolean isAlarmPreviewed) {
        // Fields are assigned only after super() returns, so the constructor argument itself is
        // handed to the superclass.
        super(new u_2(11, isAlarmPreviewed), 28);

        this.isAlarmPreviewed = isAlarmPreviewed;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChangeAlarmPreviewed)) return false;
        ChangeAlarmPreviewed other = (ChangeAlarmPreviewed) o;
        return this.isAlarmPreviewed == other.isAlarmPreviewed;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isAlarmPreviewed);
    }

    @Override
    public final String toString() {
        return b0.e_2.j("ChangeAlarmPreviewed(isAlarmPreviewed=", ")", this.isAlarmPreviewed);
    }
}

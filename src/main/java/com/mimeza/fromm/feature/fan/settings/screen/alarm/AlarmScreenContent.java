/*
 * Forwards a two-argument invoke call to ComposeHelpers.AlarmSettingsScreen. It passes along the
 * preview flag, the state and the event callback held since construction, together with the
 * composer it receives. The second argument is only type-checked, and the flags passed on come
 * from b_2.D(1) instead.
 */
package com.mimeza.fromm.feature.fan.settings.screen.alarm;

import Wc.r_2;
import app.compose.utils.ComposeHelpers;

public final class AlarmScreenContent implements kd.n_2 {

    public final boolean isAlarmPreviewed;
    public final AlarmViewModel state;
    public final kd.k_2 onEvent;

    public AlarmScreenContent(boolean isAlarmPreviewed, AlarmViewModel state, kd.k_2 onEvent, int i) {

        this.isAlarmPreviewed = isAlarmPreviewed;
        this.state = state;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) p1;
        ((Integer) p2).getClass();

        int changed = androidx.compose.runtime.b_2.D(1);
        ComposeHelpers.AlarmSettingsScreen(isAlarmPreviewed, state, onEvent, composer, changed);
        // Always returns r_2.a, the same value every invoke in this package returns.
        return r_2.a;
    }
}

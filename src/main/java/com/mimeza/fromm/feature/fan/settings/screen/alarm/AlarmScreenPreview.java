/*
 * Singleton two-argument callback that casts its arguments to a composer and an int flag word.
 * Apart from the possible early call below, it renders nothing and always returns r_2.a.
 */
package com.mimeza.fromm.feature.fan.settings.screen.alarm;

import Wc.r_2;

public final class AlarmScreenPreview implements kd.n_2 {

    public static final AlarmScreenPreview INSTANCE = new AlarmScreenPreview();

    @Override
    public final Object invoke(Object p1, Object p2) {

        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) p1;
        int changed = ((Number) p2).intValue();
        // Draws nothing; only skips the group when recomposition allows it.
        if ((changed & 3) == 2) {
            // This assumes the composer is an n_2; any other implementation would throw
            // ClassCastException here.
            androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
            if (composerImpl.y()) {
                composerImpl.O();
            }
        }
        return r_2.a;
    }
}

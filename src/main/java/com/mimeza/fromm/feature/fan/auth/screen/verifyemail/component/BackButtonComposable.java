package com.mimeza.fromm.feature.fan.auth.screen.verifyemail.component;

import Wc.r_2;

import androidx.compose.foundation.layout.U_2;
import androidx.compose.material3.t_2;
import androidx.compose.runtime.O0_2;
import androidx.compose.runtime.j;
import androidx.compose.ui.p_2;
import androidx.compose.ui.s_2;

import app.colors.ThemeColors;
import app.typography.ThemeLocal;

import kd.n_2;

/**
 * Stateless singleton taking a composer and an int flag; invoke always returns r_2.a, whichever
 * branch runs.
 */
public final class BackButtonComposable implements n_2 {
    public static final BackButtonComposable INSTANCE = new BackButtonComposable();

    @Override
    public final Object invoke(Object oneArg, Object secondArg) {
        j composer = (j) oneArg;
        // The icon is emitted unless the low two bits of the flag equal 2 and the composer's y()
        // also holds; in that case only O() runs.
        if ((((Number) secondArg).intValue() & 3) != 2 || !((androidx.compose.runtime.n_2) composer).y()) {
            s_2 modifier = U_2.g(p_2.b, 24);
            I.b_2 painter = K5.b_2.x(2131231064, 0, composer);
            O0_2 colorsLocal = ThemeLocal.localColors;
            t_2.a(painter, "back", modifier, ((ThemeColors) ((androidx.compose.runtime.n_2) composer).k(colorsLocal)).onPrimaryContainer(), composer, 432, 0);
        } else {
            androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
            composerImpl.O();
        }
        return r_2.a;
    }
}

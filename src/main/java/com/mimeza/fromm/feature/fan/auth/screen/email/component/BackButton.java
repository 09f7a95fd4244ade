/*
 * Composable body that draws a back icon. It reads the current ThemeColors from
 * ThemeLocal.LocalColors, then passes the drawable, the content description "back", a modifier
 * built with 24 and the onPrimaryContainer colour to t_2.a.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email.component;

import Wc.r_2;

import androidx.compose.foundation.layout.U_2;
import androidx.compose.material3.t_2;
import androidx.compose.ui.p_2;
import androidx.compose.ui.s_2;

import app.colors.ThemeColors;
import app.typography.ThemeLocal;

import kd.n_2;

public final class BackButton implements n_2 {

    public static final BackButton INSTANCE = new BackButton();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j jVar = (androidx.compose.runtime.j) obj;
        // Both arguments are cast without checks, so a second argument that is not a Number throws
        // ClassCastException.
        int intValue = ((Number) obj2).intValue();
        // Nothing changed and the composer can skip this group
        if ((intValue & 3) == 2) {
            androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) jVar;
            if (composer.y()) {
                composer.O();
                return r_2.a;
            }
        }
        s_2 modifier = U_2.g(p_2.b, 24);
        I.b_2 drawable = K5.b_2.x(2131231064, 0, jVar);
        // The tint comes from the theme on each call rather than being fixed, so it follows
        // whichever ThemeColors is provided.
        t_2.a(drawable, "back", modifier, ((ThemeColors) ((androidx.compose.runtime.n_2) jVar).k(ThemeLocal.LocalColors)).onPrimaryContainer(), jVar, 432, 0);
        return r_2.a;
    }
}

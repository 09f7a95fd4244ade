/*
 * Shared composable body for a back icon. When invoked with a composer and an int, it either takes
 * the skip branch or draws. To draw, it hands t_2.a a painter loaded from a resource id, the
 * description "back", a modifier built by U_2.g from p_2.b and 24, and the theme's
 * onPrimaryContainer colour.
 */
package com.mimeza.fromm.feature.fan.auth.screen.password.component;

import androidx.compose.foundation.layout.U_2;
import androidx.compose.material3.t_2;
import androidx.compose.runtime.O0_2;
import androidx.compose.runtime.j;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.p_2;
import androidx.compose.ui.s_2;

import app.colors.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import res.RetryStopReason;

import app.typography.ThemeLocal;

public final class BackButton implements Function2 {
    public static final BackButton Instance;

    static {
        BackButton backButton = new BackButton();
        Instance = backButton;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j composer = (j) obj;
        n_2 composer2;
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2 && (composer2 = (n_2) composer).y()) {
            composer2.O();
        } else {
            s_2 modifier = U_2.g(p_2.b, 24);
            Painter painter = RetryStopReason.painterResource(2131231064, 0, composer);
            O0_2 themeLocal = ThemeLocal.Instance;
            // Whatever k returns for ThemeLocal.Instance is cast to ThemeColors, so a value of
            // another type would throw ClassCastException here.
            ThemeColors colors = (ThemeColors) ((n_2) composer).k(themeLocal);
            t_2.a(painter, "back", modifier, colors.onPrimaryContainer(), composer, 432, 0);
        }
        // Both branches end here and return Unit.
        return Unit.INSTANCE;
    }
}

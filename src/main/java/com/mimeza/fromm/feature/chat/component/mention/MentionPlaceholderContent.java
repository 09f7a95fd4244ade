/*
 * Draws a material3 element with a modifier built around 16 and the theme's onError color, unless
 * the composer skip check passes. One shared INSTANCE is wrapped by MentionComposables.
 */
package com.mimeza.fromm.feature.chat.component.mention;

import Wc.r_2;

import androidx.compose.runtime.O0_2;
import androidx.compose.runtime.j;
import androidx.compose.ui.p_2;
import androidx.compose.ui.s_2;

import app.colors.ThemeColors;

import kd.n_2;

import app.typography.ThemeLocal;

public final class MentionPlaceholderContent implements n_2 {
    /**
     * One shared instance is enough because invoke has no fields and takes all its input from its
     * arguments and the theme locals.
     */
    public static final MentionPlaceholderContent INSTANCE = new MentionPlaceholderContent();

    @Override
    public Object invoke(Object obj, Object obj2) {
        j jVar = (j) obj;
        androidx.compose.runtime.n_2 composer;
        // Skip when the composer reports nothing changed.
        if ((((Number) obj2).intValue() & 3) == 2 && (composer = (androidx.compose.runtime.n_2) jVar).y()) {
            composer.O();
        } else {
            float f10 = 16;
            s_2 modifier = androidx.compose.foundation.layout.b_2.s(p_2.b, 0.0f, f10, 1);
            O0_2 colorsLocal = ThemeLocal.localColors;
            // f_2.c receives the modifier, the value 1, and onError() from the ThemeColors held in
            // ThemeLocal.localColors.
            androidx.compose.material3.f_2.c(modifier, 1,
                    ((ThemeColors) ((androidx.compose.runtime.n_2) jVar).k(colorsLocal)).onError(), jVar, 54, 0);
        }
        return r_2.a;
    }
}

/*
 * Draws a 24 by 24 close icon from R.drawable.mdi_close_24dp, tinted with the theme's
 * surfaceContainerHighest colour and given the description "close". Its single shared INSTANCE is
 * what GoodbyeComposables wraps.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffgoodbye;

import androidx.compose.foundation.layout.U_2;
import androidx.compose.material3.t_2;
import androidx.compose.runtime.O0_2;
import app.colors.ThemeColors;
import com.mimeza.fromm.R;
import app.typography.ThemeLocal;

/**
 * 閉じるアイコンを描画するComposableラムダ。
 */
public final class GoodbyeCloseIconContent implements kd.n_2 {
    public static final GoodbyeCloseIconContent INSTANCE = new GoodbyeCloseIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
        // Returns early only when the low two bits of the second argument equal 2 and y() on the
        // composer is true. For 2 or 6 the check runs; for 3 it is skipped and the icon is drawn.
        if ((((Number) obj2).intValue() & 3) == 2) {
            androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
            if (composerImpl.y()) {
                composerImpl.O();
                return Wc.r_2.a;
            }
        }
        float size = 24;
        androidx.compose.ui.s_2 modifier = U_2.h(androidx.compose.ui.p_2.b, size, size);
        I.b_2 painter = K5.b_2.x(R.drawable.mdi_close_24dp, 0, composer);
        O0_2 themeLocal = ThemeLocal.LocalColors;
        // The colour is read from ThemeLocal.LocalColors through k() on the composer, so the
        // composer must be an androidx.compose.runtime.n_2 or the cast throws.
        t_2.a(painter, "close", modifier, ((ThemeColors) ((androidx.compose.runtime.n_2) composer).k(themeLocal)).surfaceContainerHighest(), composer, 432, 0);
        return Wc.r_2.a;
    }
}

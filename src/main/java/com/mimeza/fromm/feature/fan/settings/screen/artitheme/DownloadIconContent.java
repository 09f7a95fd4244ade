/*
 * Singleton two-argument composable body. It first checks whether it may return early, then loads
 * a drawable resource and builds a modifier from p_2.b and 24. It reads ThemeColors through
 * LocalColors and hands the resource, the description "download", the modifier and the secondary
 * color to material3's t_2.a.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

import androidx.compose.foundation.layout.U_2;
import androidx.compose.runtime.O0_2;
import app.colors.ThemeColors;
import app.typography.ThemeLocal;

public final class DownloadIconContent implements kd.n_2 {

    public static final DownloadIconContent INSTANCE = new DownloadIconContent();

    @Override
    public final Object invoke(Object p1, Object p2) {

        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) p1;
        int changed = ((Number) p2).intValue();
        // When the low two bits of the flags are 2 and y() returns true, O() is called and the
        // method returns early, before any resource is loaded.
        if ((changed & 3) == 2 && ((androidx.compose.runtime.n_2) composer).y()) {
            ((androidx.compose.runtime.n_2) composer).O();
            return Wc.r_2.a;
        }
        I.b_2 icon = K5.b_2.x(2131231184, 0, composer);
        androidx.compose.ui.s_2 modifier = U_2.g(androidx.compose.ui.p_2.b, 24);
        // Whatever value is supplied under LocalColors is cast to ThemeColors, so it must be of
        // that type.
        O0_2 local = ThemeLocal.LocalColors;
        ThemeColors colors = (ThemeColors) ((androidx.compose.runtime.n_2) composer).k(local);
        androidx.compose.material3.t_2.a(icon, "download", modifier, colors.secondary(), composer, 432, 0);
        return Wc.r_2.a;
    }
}

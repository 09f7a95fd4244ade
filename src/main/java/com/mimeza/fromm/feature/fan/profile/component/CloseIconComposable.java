/*
 * Draws a close control for a given drawable resource. It builds a 48 by 48 box whose background
 * is derived from the color constant q_2.d, then a 24 by 24 icon with the content description
 * Close, tinted with that same color.
 */
package com.mimeza.fromm.feature.fan.profile.component;

import androidx.compose.foundation.layout.U_2;

public final class CloseIconComposable implements kd.n_2 {
    public final int iconRes;

    public CloseIconComposable(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
        androidx.compose.runtime.n_2 composerImpl;
        // changedObj must be a Number. When its low two bits equal 2 and y() on the composer
        // returns true, only O() runs and nothing is built. The cast to n_2 happens only after the
        // first test passes.
        if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.n_2) composer).y()) {
            composerImpl.O();
        } else {
            // The 48 by 48 size modifier is passed with y.e_2.a to draw.e_2.b before the
            // background is added.
            androidx.compose.ui.s_2 background = androidx.compose.ui.draw.e_2.b(U_2.h(androidx.compose.ui.p_2.b, 48, 48), y.e_2.a);
            long iconColor = androidx.compose.ui.graphics.q_2.d;
            // The background color is iconColor combined with 0.2f by q_2.b, so the box and the
            // icon come from one color.
            androidx.compose.foundation.layout.l_2.a(androidx.compose.foundation.g_2.f(background, androidx.compose.ui.graphics.q_2.b(0.2f, iconColor), androidx.compose.ui.graphics.w_2.a), composer, 0);
            androidx.compose.material3.t_2.a(K5.b_2.x(this.iconRes, 0, composer), "Close", U_2.h(androidx.compose.ui.p_2.b, 24, 24), iconColor, composer, 3504, 0);
        }
        return Wc.r_2.a;
    }
}

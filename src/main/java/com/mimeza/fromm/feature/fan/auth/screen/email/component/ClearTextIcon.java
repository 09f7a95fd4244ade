/*
 * Composable body for a clear icon that is drawn only while value.a.b is non-empty. Tapping it
 * calls the stored onClear callback through a clickable modifier. Both switch branches run
 * identical code, so the variant given at construction does not change what is drawn.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email.component;

import Wc.r_2;

import androidx.compose.foundation.layout.U_2;
import androidx.compose.runtime.j;
import androidx.compose.ui.p_2;
import androidx.compose.ui.s_2;
import androidx.compose.ui.text.input.x_2;

import kd.n_2;

public final class ClearTextIcon implements n_2 {

    /**
     * Picks a switch branch in invoke; since both branches match, any int gives the same result.
     */
    public final int variant;
    /**
     * Captured at construction, so the icon shows or hides according to the value this instance
     * was built with, not a later one.
     */
    public final x_2 value;
    /**
     * Handed unchanged to the clickable modifier; invoke itself never calls it.
     */
    public final kd.a_2 onClear;

    public ClearTextIcon(x_2 value, kd.a_2 onClear, int variant) {
        this.variant = variant;
        this.value = value;
        this.onClear = onClear;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                j jVar = (j) obj;
                androidx.compose.runtime.n_2 composer;
                // When the low two bits of the flags equal 2 and composer.y() is true, only
                // composer.O() runs and nothing is drawn; otherwise the text check below decides.
                if ((((Number) obj2).intValue() & 3) == 2 && (composer = (androidx.compose.runtime.n_2) jVar).y()) {
                    composer.O();
                } else if (this.value.a.b.length() > 0) {
                    // The clear icon is only shown while there is text
                    s_2 clipped = androidx.compose.ui.draw.e_2.b(U_2.g(p_2.b, 24), y.e_2.a);
                    s_2 clickable = com.bumptech.glide.c_2.G(clipped, this.onClear);
                    I.b_2 drawable = K5.b_2.x(2131231174, 0, jVar);
                    // The drawable, content description "clear" and the clickable modifier go to
                    // g_2.b; the remaining arguments are fixed.
                    androidx.compose.foundation.g_2.b(drawable, "clear", clickable, null, null, 0.0f, null, jVar, 48, 120);
                }
                return r_2.a;
            }
            default: {
                j jVar = (j) obj;
                androidx.compose.runtime.n_2 composer;
                if ((((Number) obj2).intValue() & 3) == 2 && (composer = (androidx.compose.runtime.n_2) jVar).y()) {
                    composer.O();
                } else if (this.value.a.b.length() > 0) {
                    s_2 clipped = androidx.compose.ui.draw.e_2.b(U_2.g(p_2.b, 24), y.e_2.a);
                    s_2 clickable = com.bumptech.glide.c_2.G(clipped, this.onClear);
                    I.b_2 drawable = K5.b_2.x(2131231174, 0, jVar);
                    androidx.compose.foundation.g_2.b(drawable, "clear", clickable, null, null, 0.0f, null, jVar, 48, 120);
                }
                return r_2.a;
            }
        }
    }
}

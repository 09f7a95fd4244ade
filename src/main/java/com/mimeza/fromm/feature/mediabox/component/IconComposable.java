/*
 * A composable body shared by three instances, selected by variant. LOADING (0) passes a fill
 * modifier and the l() colour of a composition-local value to material3's f_2.c. CLOSE (1) and
 * DOWNLOAD (2) pass the C() colour, a drawable resource id, a 24-size modifier and the content
 * description "close" or "download" to E7.l_2.h. Every branch first checks whether it may skip the
 * work. All branches return Wc.r_2.a. IconLambdas and IconButtonLambdas wrap these shared
 * instances.
 */
package com.mimeza.fromm.feature.mediabox.component;

import E7.l_2;

import Wc.r_2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.U_2;
import androidx.compose.runtime.O0_2;
import androidx.compose.runtime.j;
import androidx.compose.ui.p_2;
import androidx.compose.ui.s_2;

import kd.n_2;

public final class IconComposable implements n_2
{
    public static final IconComposable LOADING = new IconComposable(0);
    public static final IconComposable CLOSE = new IconComposable(1);
    public static final IconComposable DOWNLOAD = new IconComposable(2);
    public final int variant;

    public IconComposable(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object current, Object changed)
    {
        switch (this.variant) {
            case 0:
            {
                j composer = (j) current;
                androidx.compose.runtime.n_2 composerImpl;
                // Skip when nothing changed and the composer allows skipping
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.n_2) composer).y()) {
                    composerImpl.O();
                } else {
                    FillElement fillModifier = U_2.a;
                    O0_2 colorsLocal = b8.e_2.a;
                    androidx.compose.material3.f_2.c(fillModifier, 1, ((c8.a_2) ((androidx.compose.runtime.n_2) composer).k(colorsLocal)).l(),
                            composer, 54, 0);
                }
                return r_2.a;
            }
            case 1:
            {
                j composer = (j) current;
                androidx.compose.runtime.n_2 composerImpl;
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.n_2) composer).y()) {
                    composerImpl.O();
                } else {
                    // The float 24 goes to U_2.g together with p_2.b. The download branch uses the
                    // same size.
                    float size = 24;
                    s_2 modifier = U_2.g(p_2.b, size);
                    O0_2 colorsLocal = b8.e_2.a;
                    // The constants 3456 and 0 are passed on unchanged. Only the resource id and
                    // the description differ from the download branch.
                    l_2.h(((c8.a_2) ((androidx.compose.runtime.n_2) composer).k(colorsLocal)).C(), 2131231173, modifier, "close", composer,
                            3456, 0);
                }
                return r_2.a;
            }
            // Any variant other than 0 or 1 takes this branch and draws the download icon.
            default:
            {
                j composer = (j) current;
                androidx.compose.runtime.n_2 composerImpl;
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.n_2) composer).y()) {
                    composerImpl.O();
                } else {
                    float size = 24;
                    s_2 modifier = U_2.g(p_2.b, size);
                    O0_2 colorsLocal = b8.e_2.a;
                    l_2.h(((c8.a_2) ((androidx.compose.runtime.n_2) composer).k(colorsLocal)).C(), 2131231109, modifier, "download", composer,
                            3456, 0);
                }
                return r_2.a;
            }
        }
    }
}

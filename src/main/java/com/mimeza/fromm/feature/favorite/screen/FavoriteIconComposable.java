/*
 * Exposes one shared instance that draws a favorite icon. It builds a 24 by 24 modifier and loads
 * a painter for a fixed resource id through RetryStopReason.loadPainter. It then reads
 * surfaceContainerHighest from the ThemeColors provided under ThemeLocal.LocalColors and passes
 * all three, with null, to t_2.a.
 */
package com.mimeza.fromm.feature.favorite.screen;

import androidx.compose.foundation.layout.U_2;
import androidx.compose.runtime.O0_2;
import app.colors.ThemeColors;
import functions.Function2;
import graphics.IconPainter;
import kotlin.Unit;
import resources.RetryStopReason;
import app.typography.ThemeLocal;

public final class FavoriteIconComposable implements Function2 {
    public static final FavoriteIconComposable INSTANCE = new FavoriteIconComposable();

    public FavoriteIconComposable() {
        super();
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Accepts any Number for the flags, not only Integer, and always returns Unit.
        this.invoke((androidx.compose.runtime.j) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.runtime.j composer, int changed) {
        // An early return happens only when the low two bits of changed equal 2 and
        // composerImpl.y() returns true. In that case it calls O() and builds no modifier, painter
        // or color.
        if ((changed & 3) == 2) {
            androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
            if (composerImpl.y()) {
                composerImpl.O();
                return;
            }
        }

        // The same value is used for width and height, so the modifier is square.
        float size = 24;
        androidx.compose.ui.s_2 modifier = U_2.h(androidx.compose.ui.p_2.b, size, size);
        IconPainter painter = RetryStopReason.loadPainter(2131231183, 0, composer);
        O0_2 colorsLocal = ThemeLocal.LocalColors;
        androidx.compose.material3.t_2.a(painter, null, modifier, ((ThemeColors) ((androidx.compose.runtime.n_2) composer).k(colorsLocal)).surfaceContainerHighest(), composer, 432, 0);
    }
}

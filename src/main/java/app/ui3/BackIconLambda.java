/*
 * Draws an icon labelled "back", tinted with the theme's onPrimaryContainer colour; it is a
 * two-argument callback taking a Composer and an int, and it returns Unit. The single INSTANCE is
 * shared.
 */
package app.ui3;

import androidx.compose.foundation.layout.U_2;
import androidx.compose.material3.t_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.O0_2;

import app.colors.ThemeColors;
import app.functions.Function2;
import app.graphics.IconPainter;
import app.lang.Unit;
import app.res.RetryStopReason;
import app.typography.ThemeLocal;

public final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // If the int's low two bits equal 2 (for example 6, since 6 & 3 = 2) and ComposerImpl.y()
        // holds, only O() is called and nothing is drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).y()) {
            composerImpl.O();
        } else {
            IconPainter painterResource = RetryStopReason.loadPainter(2131231108, 0, composer);
            O0_2 colorsLocal = ThemeLocal.LocalColors;
            long onPrimaryContainer = ((ThemeColors) ((ComposerImpl) composer).k(colorsLocal)).onPrimaryContainer();
            // The same 24 is passed twice to U_2.h with p_2.b. The result goes to t_2.a with the
            // painter, label and tint.
            float size = 24;
            t_2.a(painterResource, "back", U_2.h(androidx.compose.ui.p_2.b, size, size), onPrimaryContainer, composer, 432, 0);
        }
        return Unit.INSTANCE;
    }
}

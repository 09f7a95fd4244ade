/*
 * Draws one tinted icon as a two-argument function that takes a composer and an int of flags;
 * MainScreenComposables.mainContent wraps its singleton.
 */
package com.mimeza.fromm.feature.ticket.screen.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.colors.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.typography.ThemeLocal;

public final class MainScreenIconContent implements Function2 {

    public static final MainScreenIconContent INSTANCE = new MainScreenIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the flags equal 2 and y() reports true, O() is called and
        // nothing is drawn.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.y()) {
                composerImpl.O();
                return Unit.INSTANCE;
            }
        }
        I.b_2 painter = K5.b_2.x(2131231156, 0, composer);
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        // The tint is the onPrimaryContainer color of the theme colors local, read on every call.
        long tint = ((ThemeColors) composerImpl2.k(ThemeLocal.LOCAL_COLORS)).onPrimaryContainer();
        androidx.compose.material3.t_2.a(painter, null, null, tint, composer, 48, 4);
        return Unit.INSTANCE;
    }
}

/*
 * Draws a back icon when invoked with a composer and an integer of changed flags. It either loads
 * a painter from a fixed drawable resource and hands it to t_2.a with the content description
 * "back" and the onPrimaryContainer color, or it calls O on the composer. The draw happens unless
 * the low two flag bits equal 2 and y() returns true.
 */
package com.mimeza.fromm.feature.fan.auth.screen.phone.component;

import androidx.compose.material3.t_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.colors.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import resources.RetryStopReason;

import app.typography.ThemeLocal;

public final class BackButtonIcon implements Function2 {

    /**
     * One shared instance is enough because the class has no fields. ComposableLambdas wraps this
     * instance.
     */
    public static final BackButtonIcon INSTANCE = new BackButtonIcon();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Draws the icon unless the composer may skip this group.
        if ((((Number) changedObject).intValue() & 3) != 2 || !((ComposerImpl) composer).y()) {
            t_2.a(RetryStopReason.loadPainter(2131231108, 0, composer), "back", null, ((ThemeColors) ((ComposerImpl) composer).k(ThemeLocal.LocalColors)).onPrimaryContainer(), composer, 48, 4);
        } else {
            ((ComposerImpl) composer).O();
        }
        // Function2 has to return an Object, so Unit.INSTANCE is returned whichever branch ran.
        return Unit.INSTANCE;
    }
}

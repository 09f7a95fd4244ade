/*
 * Renders one of two mention bodies inside a composition, and variant picks which one. Variant 0
 * makes a layout call with a modifier built from U_2.b(p_2.b, 16). It then shows either a
 * string-resource caption in the theme's secondary color when showPlaceholder is true, or
 * ChatTextContent with onAction as its callback. Any other variant hands showPlaceholder and
 * onAction to WidgetComposables.MentionPlaceholderOverlay. The single onAction field is cast to
 * kd.a_2 in one variant and to k_2 in the other, so its type has to match the variant it is
 * created with.
 */
package com.mimeza.fromm.feature.chat.component.mention;

import Wc.r_2;

import androidx.compose.foundation.layout.U_2;
import androidx.compose.material3.d0_2;
import androidx.compose.runtime.j;
import androidx.compose.ui.p_2;
import androidx.compose.ui.text.P_2;

import app.colors.ThemeColors;

import com.mimeza.fromm.feature.chat.component.ChatComponents;

import kd.k_2;
import kd.n_2;

import app.support.AppUtils;

import app.typography.AppTypography;
import app.typography.ThemeLocal;

import widget.WidgetComposables;

public final class MentionContent implements n_2 {
    public final int variant;
    public final boolean showPlaceholder;
    public final Wc.d_2 onAction;

    public MentionContent(boolean showPlaceholder, Wc.d_2 onAction, int variant) {
        this.variant = variant;
        this.showPlaceholder = showPlaceholder;
        this.onAction = onAction;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                j jVar = (j) obj;
                androidx.compose.runtime.n_2 composer;
                // When changed & 3 equals 2, for example changed = 6 because 6 & 3 = 2, and y()
                // returns true, only O() is called and no content is emitted. In every other case
                // the body below is built.
                if ((((Number) obj2).intValue() & 3) == 2 && (composer = (androidx.compose.runtime.n_2) jVar).y()) {
                    composer.O();
                } else {
                    androidx.compose.foundation.layout.b_2.e(jVar, U_2.b(p_2.b, 16));
                    if (showPlaceholder) {
                        androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) jVar;
                        // Each branch opens with U and its own key and closes with p(false), so
                        // keep that pair matched when changing a branch.
                        composerImpl.U(-77509338);
                        String stringResource = AppUtils.stringResource(2131952020, jVar);
                        // The caption style is AppTypography.caption1 from
                        // ThemeLocal.localTypography, and the color is secondary() of the
                        // ThemeColors from ThemeLocal.localColors.
                        P_2 caption = ((AppTypography) composerImpl.k(ThemeLocal.localTypography)).caption1;
                        long secondary = ((ThemeColors) composerImpl.k(ThemeLocal.localColors)).secondary();
                        d0_2.b(stringResource, null, secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, caption, jVar, 0, 0, 65530);
                        composerImpl.p(false);
                    } else {
                        androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) jVar;
                        composerImpl.U(-77183590);
                        // Here onAction is cast to kd.a_2. The cast runs only in variant 0 when
                        // showPlaceholder is false, so a mismatched type fails only on that path.
                        ChatComponents.ChatTextContent(null, ((AppTypography) composerImpl.k(ThemeLocal.localTypography)).caption1, ((ThemeColors) composerImpl.k(ThemeLocal.localColors)).inversePrimary(), (kd.a_2) onAction, jVar, 0);
                        composerImpl.p(false);
                    }
                }
                return r_2.a;
            }
            default: {
                j jVar2 = (j) obj;
                androidx.compose.runtime.n_2 composer;
                if ((((Number) obj2).intValue() & 3) == 2 && (composer = (androidx.compose.runtime.n_2) jVar2).y()) {
                    composer.O();
                } else {
                    // In this variant onAction is cast to k_2, and showPlaceholder is passed
                    // straight to the overlay.
                    WidgetComposables.MentionPlaceholderOverlay(showPlaceholder, null, (k_2) onAction, jVar2, 0, 6);
                }
                return r_2.a;
            }
        }
    }
}

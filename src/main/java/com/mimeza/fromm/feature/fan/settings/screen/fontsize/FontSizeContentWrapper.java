/*
 * One callback class serves two font size views: the kind chosen at construction decides how the
 * untyped primary and secondary fields are cast, and which FontSizeScreenKt function receives them
 * along with the shared onEvent callback.
 */
package com.mimeza.fromm.feature.fan.settings.screen.fontsize;

import androidx.compose.ui.s_2;

import com.mimeza.fromm.core.model.apptheme.FontSize;

import fontsizeui.FontSizeScreenKt;

public final class FontSizeContentWrapper implements kd.n_2 {
    // 0 renders the screen, any other value renders the selector
    public final int kind;
    /**
     * Holds the title String when kind is 0, otherwise the current FontSize.
     */
    public final Object primary;
    /**
     * Holds the FontSizeState when kind is 0, otherwise the s_2 value given to FontSizeSelector as
     * its second argument.
     */
    public final Object secondary;
    public final kd.k_2 onEvent;

    public FontSizeContentWrapper(Object primary, Object secondary, kd.k_2 onEvent, int changed, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0:
                {
                    // These casts throw ClassCastException if the constructor received values that
                    // do not match kind.
                    String title = (String) this.primary;
                    FontSizeState state = (FontSizeState) this.secondary;
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObject;
                    FontSizeScreenKt.FontSizeScreen(title, state, onEvent, composer, androidx.compose.runtime.b_2.D(1));
                    break;
                }
            // Example: kind 3 also lands here, since only 0 selects the screen.
            default:
                {
                    FontSize fontSize = (FontSize) this.primary;
                    s_2 modifier = (s_2) this.secondary;
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObject;
                    FontSizeScreenKt.FontSizeSelector(fontSize, modifier, onEvent, composer, androidx.compose.runtime.b_2.D(1));
                    break;
                }
        }
        return Wc.r_2.a;
    }
}

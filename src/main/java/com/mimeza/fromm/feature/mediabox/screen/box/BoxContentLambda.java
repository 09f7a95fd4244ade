/*
 * Draws one of three pieces of box-screen content, chosen by the kind fixed at construction. Kind
 * 0 reads a color from the composer through b8.e_2.a and passes it, a drawable id and a modifier
 * to E7.l_2.h. Kind 1 and every other kind resolve two string resources and pass them with a
 * drawable id to AudioSliderComponents.EmptyContent. Each branch first tests the changed flags and
 * may skip drawing.
 */
package com.mimeza.fromm.feature.mediabox.screen.box;

import androidx.compose.foundation.layout.U_2;
import androidx.compose.runtime.O0_2;
import com.mimeza.fromm.feature.mediabox.component.AudioSliderComponents;

public final class BoxContentLambda implements kd.n_2 {
    /**
     * The three shared instances cover the kinds BoxComposables uses; an instance built with any
     * other kind behaves like kind 2.
     */
    public static final BoxContentLambda iconContent = new BoxContentLambda(0);
    public static final BoxContentLambda audioEmptyContent = new BoxContentLambda(1);
    public static final BoxContentLambda imageEmptyContent = new BoxContentLambda(2);
    public final int kind;

    public BoxContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 imageComposerImpl;
        androidx.compose.runtime.n_2 audioComposerImpl;
        androidx.compose.runtime.n_2 iconComposerImpl;
        // Only 0 and 1 are matched exactly, so values such as 2, 7 or -1 all take the image
        // branch.
        int kind = this.kind;
        if (kind == 0) {
            androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
            // Skip recomposition when nothing changed and the composer allows it.
            if ((((Number) changedArg).intValue() & 3) == 2 && (iconComposerImpl = (androidx.compose.runtime.n_2) composer).y()) {
                iconComposerImpl.O();
            } else {
                androidx.compose.ui.s_2 modifier = U_2.g(androidx.compose.ui.p_2.b, 24);
                O0_2 colorsLocal = b8.e_2.a;
                // The color is read from the composer each time this branch draws, not stored in
                // the instance.
                E7.l_2.h(((c8.a_2) ((androidx.compose.runtime.n_2) composer).k(colorsLocal)).C(), 2131231072, modifier, (String) null, composer, 384, 8);
            }
            return Wc.r_2.a;
        } else if (kind == 1) {
            androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
            // Example: changed 2 or 6 gives (x & 3) == 2, so drawing is skipped if y() is also
            // true; changed 1 or 3 always draws.
            if ((((Number) changedArg).intValue() & 3) == 2 && (audioComposerImpl = (androidx.compose.runtime.n_2) composer).y()) {
                audioComposerImpl.O();
            } else {
                AudioSliderComponents.EmptyContent(M5.d_2.L(2131952285, composer), M5.d_2.L(2131952284, composer), 2131231128, composer, 0);
            }
            return Wc.r_2.a;
        } else {
            // Every branch returns Wc.r_2.a, so callers get no result from drawing.
            androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
            if ((((Number) changedArg).intValue() & 3) == 2 && (imageComposerImpl = (androidx.compose.runtime.n_2) composer).y()) {
                imageComposerImpl.O();
            } else {
                AudioSliderComponents.EmptyContent(M5.d_2.L(2131952283, composer), M5.d_2.L(2131952282, composer), 2131231067, composer, 0);
            }
            return Wc.r_2.a;
        }
    }
}

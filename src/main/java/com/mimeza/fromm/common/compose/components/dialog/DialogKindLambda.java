/*
 * Replays one of three composables that each take a text and a callback. variant selects which one
 * is called, and the stored text and action are passed to it unchanged.
 */
package com.mimeza.fromm.common.compose.components.dialog;

import Wc.r_2;

import app.chat.util.AppUtils;

import kd.ZeroArgCallback;
import kd.n_2;

public final class DialogKindLambda implements n_2 {
    public final int variant;
    public final String text;
    public final ZeroArgCallback action;

    // The first argument is accepted but not stored.
    public DialogKindLambda(int flags, int variant, String text, ZeroArgCallback action) {
        this.variant = variant;
        this.text = text;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int variant = this.variant;
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
        ((Integer) changedObj).getClass();
        // Values 0 and 1 select TextDialog and CloseHeader. Any other value, including negatives,
        // falls to SliderDialog. Every branch passes b_2.D(1) rather than a stored flags value.
        switch (variant) {
            case 0:
                DialogComponents.TextDialog(this.text, this.action, composer, androidx.compose.runtime.b_2.D(1));
                return r_2.a;
            case 1:
                AppUtils.CloseHeader(this.text, this.action, composer, androidx.compose.runtime.b_2.D(1));
                return r_2.a;
            default:
                com.mimeza.fromm.feature.mediabox.component.AudioSliderComponents.SliderDialog(this.text, this.action, composer, androidx.compose.runtime.b_2.D(1));
                return r_2.a;
        }
    }
}

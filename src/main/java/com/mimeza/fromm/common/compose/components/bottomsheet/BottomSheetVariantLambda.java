/*
 * Captures the arguments of BottomSheetComponents.BottomSheetVariant and replays that call from
 * invoke with the composer it is given. Unlike the full sheet, it carries no title, enabled flag
 * or action callback, but it does carry a separate defaults value.
 */
package com.mimeza.fromm.common.compose.components.bottomsheet;

import Wc.r_2;

import androidx.compose.runtime.j;
import androidx.compose.ui.graphics.K_2;
import androidx.compose.ui.s_2;

import kd.ZeroArgCallback;
import kd.n_2;

public final class BottomSheetVariantLambda implements n_2 {
    /**
     * Passed through unchanged as the last argument, whereas changed gets bit 0 set first.
     */
    public final int defaults;
    public final int changed;
    public final s_2 modifier;
    public final BottomSheetController controller;
    public final K_2 shape;
    public final long containerColor;
    public final long contentColor;
    public final long scrimColor;
    public final ZeroArgCallback onDismiss;
    public final androidx.compose.runtime.internal.a_2 content;

    public BottomSheetVariantLambda(s_2 modifier, BottomSheetController controller, K_2 shape, long containerColor, long contentColor, long scrimColor, ZeroArgCallback onDismiss, androidx.compose.runtime.internal.a_2 content, int changed, int defaults) {
        this.modifier = modifier;
        this.controller = controller;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.scrimColor = scrimColor;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Only the Integer cast of the second argument runs: another type throws
        // ClassCastException and null throws NullPointerException. Its value is not used.
        j composer = (j) composerObj;
        ((Integer) changedObj).getClass();
        int updatedChanged = androidx.compose.runtime.b_2.D(this.changed | 1);
        BottomSheetComponents.BottomSheetVariant(this.modifier, this.controller, this.shape, this.containerColor, this.contentColor, this.scrimColor, this.onDismiss, this.content, composer, updatedChanged, this.defaults);
        return r_2.a;
    }
}

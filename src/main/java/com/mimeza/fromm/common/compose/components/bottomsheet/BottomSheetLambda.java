/*
 * Holds every argument of BottomSheetComponents.BottomSheet so the call can be replayed later. The
 * constructor copies them into final fields, and invoke re-issues the call with the composer it
 * receives and a flags value derived from the stored one. No field changes after construction, so
 * each replay uses the same values.
 */
package com.mimeza.fromm.common.compose.components.bottomsheet;

import Wc.r_2;

import androidx.compose.runtime.j;
import androidx.compose.ui.graphics.K_2;
import androidx.compose.ui.s_2;

import kd.ZeroArgCallback;
import kd.n_2;

public final class BottomSheetLambda implements n_2 {
    /**
     * Flags captured at construction; invoke sets bit 0 before handing them to b_2.D, so 6 becomes
     * 7, while an already odd 7 stays 7.
     */
    public final int changed;
    public final s_2 modifier;
    public final BottomSheetController controller;
    public final K_2 shape;
    public final long containerColor;
    public final long contentColor;
    public final long scrimColor;
    public final String title;
    public final boolean enabled;
    public final ZeroArgCallback onDismiss;
    public final ZeroArgCallback onAction;
    public final androidx.compose.runtime.internal.a_2 content;

    public BottomSheetLambda(s_2 modifier, BottomSheetController controller, K_2 shape, long containerColor, long contentColor, long scrimColor, String title, boolean enabled, ZeroArgCallback onDismiss, ZeroArgCallback onAction, androidx.compose.runtime.internal.a_2 content, int changed) {
        this.modifier = modifier;
        this.controller = controller;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.scrimColor = scrimColor;
        this.title = title;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The composer is the first argument. The second is only cast to Integer, which throws
        // ClassCastException for another type and NullPointerException for null; its value is
        // otherwise ignored.
        j composer = (j) composerObj;
        ((Integer) changedObj).getClass();
        int updatedChanged = androidx.compose.runtime.b_2.D(this.changed | 1);
        BottomSheetComponents.BottomSheet(this.modifier, this.controller, this.shape, this.containerColor, this.contentColor, this.scrimColor, this.title, this.enabled, this.onDismiss, this.onAction, this.content, composer, updatedChanged);
        return r_2.a;
    }
}

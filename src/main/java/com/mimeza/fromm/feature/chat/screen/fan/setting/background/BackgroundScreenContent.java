/*
 * Holds a modifier, a visibility flag and an action callback, and when invoked with a composer
 * renders one of two composables with them. The constructor used fixes the choice. The (modifier,
 * visible, ...) overload picks the background setting content, and the (visible, modifier, ...)
 * overload picks the selectable common content.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background;

import backgroundui.BackgroundSettingContentKt;
import commonui.CommonContentKt;

public final class BackgroundScreenContent implements kd.n_2 {
    // Selects which composable is rendered: 0 or the alternate one.
    public final int index;
    public final androidx.compose.ui.s_2 modifier;
    public final boolean visible;
    public final kd.k_2 onAction;

    /**
     * The trailing int is accepted but neither stored nor read.
     */
    public BackgroundScreenContent(androidx.compose.ui.s_2 modifier, boolean visible, kd.k_2 onAction, int changed) {
        this.index = 0;
        this.modifier = modifier;
        this.visible = visible;
        this.onAction = onAction;
    }

    @Override
    public Object invoke(Object composerObject, Object changedObject) {
        // The second argument is unboxed and then discarded, so anything other than an Integer
        // there throws ClassCastException. The composer is passed on unchanged.
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObject;
        ((Integer) changedObject).intValue();

        switch (this.index) {
            case 0:
                BackgroundSettingContentKt.BackgroundScreenContent(androidx.compose.runtime.b_2.D(1), composer, this.modifier, this.onAction, this.visible);
                break;
            default:
                CommonContentKt.SelectableContent(androidx.compose.runtime.b_2.D(1), composer, this.modifier, this.onAction, this.visible);
                break;
        }

        return Wc.r_2.a;
    }

    /**
     * Swapping the boolean and modifier positions is what sets this overload apart from the first
     * one. Index 1 sends invoke to the default branch.
     */
    public BackgroundScreenContent(boolean visible, androidx.compose.ui.s_2 modifier, kd.k_2 onAction, int changed) {
        this.index = 1;
        this.visible = visible;
        this.modifier = modifier;
        this.onAction = onAction;
    }
}

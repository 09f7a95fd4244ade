/*
 * Holds a DisplayOptionsViewModel and an event callback so that each invoke can render
 * DisplayOptionsScreen with them, passing on the first argument cast to
 * androidx.compose.runtime.j.
 */
package com.mimeza.fromm.feature.fan.settings.screen.displayoptions;

import displayoptionsui.DisplayOptionsScreenKt;

public final class DisplayOptionsContent implements kd.n_2 {
    public final DisplayOptionsViewModel state;

    public final kd.k_2 onEvent;

    public DisplayOptionsContent(DisplayOptionsViewModel state, kd.k_2 onEvent, int changed) {
        this.state = state;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObject;
        DisplayOptionsScreenKt.DisplayOptionsScreen(state, onEvent, composer, androidx.compose.runtime.b_2.D(1));
        // Every call returns the same Wc.r_2.a value, whatever was rendered.
        return Wc.r_2.a;
    }
}

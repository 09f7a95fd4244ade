/*
 * Captures the two texts, the event callback and the holder state so the box screen can be called
 * again later. Invoking it ignores the incoming flag value and calls Q2.d_2.g with the captured
 * values, the given composer and flags computed from the constant 1.
 */
package com.mimeza.fromm.feature.mediabox.screen.box;

public final class BoxScreenContent implements kd.n_2 {
    public final String $primaryText;
    public final String $secondaryText;
    public final kd.k_2 $onEvent;
    public final MediaItemHolder $state;

    public BoxScreenContent(String primaryText, String secondaryText, kd.k_2 onEvent, MediaItemHolder state, int changed) {
        this.$primaryText = primaryText;
        this.$secondaryText = secondaryText;
        this.$onEvent = onEvent;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        Q2.d_2.g(this.$primaryText, this.$secondaryText, this.$onEvent, this.$state, (androidx.compose.runtime.j) composerArg, androidx.compose.runtime.b_2.D(1));
        return Wc.r_2.a;
    }
}

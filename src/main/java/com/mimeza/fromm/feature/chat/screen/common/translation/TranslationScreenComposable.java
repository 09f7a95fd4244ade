/*
 * Captures the arguments of a translation screen so they can be drawn later. invoke casts its
 * first argument to a Compose Composer and passes the stored title, subtitle, view model and both
 * callbacks to ParcelHelpers.TranslationScreen.
 */
package com.mimeza.fromm.feature.chat.screen.common.translation;

import androidx.compose.runtime.Composer;

import app.parcelhelpers.ParcelHelpers;

public final class TranslationScreenComposable implements kd.n_2 {
    public final String title;
    public final String subtitle;
    public final TranslationViewModel viewModel;
    public final kd.k_2 onConfirm;
    public final kd.k_2 onDismiss;

    public TranslationScreenComposable(String title, String subtitle, TranslationViewModel viewModel, kd.k_2 onConfirm, kd.k_2 onDismiss, int i) {
        this.title = title;
        this.subtitle = subtitle;
        this.viewModel = viewModel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        int l = androidx.compose.runtime.b_2.D(1);
        // The arguments must keep this order: title and subtitle are both Strings, and onConfirm
        // and onDismiss share a type, so a swap would still compile.
        ParcelHelpers.TranslationScreen(this.title, this.subtitle, this.viewModel, this.onConfirm, this.onDismiss, composer2, l);
        return Wc.r_2.a;
    }
}

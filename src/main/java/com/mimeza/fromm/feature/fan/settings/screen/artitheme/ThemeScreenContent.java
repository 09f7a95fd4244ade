/*
 * Two-argument callback that passes its held store and two callbacks, with the composer it
 * receives, to ThemeComposables.ArtiThemeScreen. The second argument must be an Integer, but the
 * flags passed on come from b_2.D(1) instead.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

import app.compose.theme.ThemeComposables;

public final class ThemeScreenContent implements kd.n_2 {

    public final ThemeStore store;
    public final kd.k_2 onSelect;
    public final kd.k_2 onDismiss;

    public ThemeScreenContent(ThemeStore store, kd.k_2 onSelect, kd.k_2 onDismiss, int i) {

        this.store = store;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) p1;
        ((Integer) p2).getClass();

        int changed = androidx.compose.runtime.b_2.D(1);
        ThemeComposables.ArtiThemeScreen(store, onSelect, onDismiss, composer, changed);
        // Always returns r_2.a, whatever ArtiThemeScreen does.
        return Wc.r_2.a;
    }
}

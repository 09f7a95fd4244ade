/*
 * Bundles the country editor's inputs (current country, two callbacks and an EditCountryStore).
 * When invoked with a composer and an Integer, it passes all four inputs, the composer and an int
 * from androidx.compose.runtime.b_2.D(1) to c_2.b, then returns r_2.a.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editcountry;

import Wc.r_2;
import com.bumptech.glide.c_2;

public final class CountryEditorContent implements kd.n_2 {
    public final String currentCountry;
    public final kd.k_2 onSelect;
    public final kd.k_2 onDismiss;
    public final EditCountryStore store;

    public CountryEditorContent(String currentCountry, kd.k_2 onSelect, kd.k_2 onDismiss, EditCountryStore store, int flags) {
        this.currentCountry = currentCountry;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.store = store;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) o;
        ((Integer) o1).getClass();
        int changed = androidx.compose.runtime.b_2.D(1);
        c_2.b(currentCountry, onSelect, this.onDismiss, store, composer, changed);
        return r_2.a;
    }
}

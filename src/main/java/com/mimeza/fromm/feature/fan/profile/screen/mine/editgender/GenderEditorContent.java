/*
 * Bundles the gender editor's inputs (a gender int, two callbacks and an EditGenderViewModel).
 * When invoked with a composer and an Integer, it passes them with the composer and an int from
 * androidx.compose.runtime.b_2.D(1) to ComposeHelpers.EditGenderScreen, then returns r_2.a.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editgender;

import Wc.r_2;
import app.compose.utils.ComposeHelpers;

public final class GenderEditorContent implements kd.n_2 {
    public final int gender;
    public final kd.k_2 onSelect;
    public final kd.k_2 onDismiss;
    public final EditGenderViewModel store;

    public GenderEditorContent(int gender, kd.k_2 onSelect, kd.k_2 onDismiss, EditGenderViewModel store, int flags) {
        this.gender = gender;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.store = store;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) o;
        ((Integer) o1).getClass();
        int changed = androidx.compose.runtime.b_2.D(1);
        ComposeHelpers.EditGenderScreen(gender, onSelect, this.onDismiss, store, composer, changed);
        return r_2.a;
    }
}

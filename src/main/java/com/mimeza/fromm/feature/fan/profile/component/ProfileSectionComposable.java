/*
 * Packs two kinds of content behind one invoke. For variants 0 and 1, subject holds a T_2 and
 * first and second hold actions, which go to ApplicationComponent.ProfileSection. For variant 2,
 * subject holds a modifier and first and second hold strings, which go to LiveTextRow. The fields
 * are typed Object, so invoke casts them back according to variant.
 */
package com.mimeza.fromm.feature.fan.profile.component;

import androidx.compose.material3.T_2;

public final class ProfileSectionComposable implements kd.n_2 {
    public final int variant;
    /**
     * Object-typed slot whose real type depends on variant; first and second below follow the same
     * rule.
     */
    public final Object subject;
    public final boolean flag;
    public final Object first;
    public final Object second;

    /**
     * variant comes from the caller, and only 0 and 1 match what this constructor stores. Any
     * other value reaches the branch that casts subject to a modifier and first and second to
     * String. changed is dropped.
     */
    public ProfileSectionComposable(T_2 state, boolean flag, kd.a_2 onFirst, kd.a_2 onSecond, int changed, int variant) {
        this.variant = variant;
        this.subject = state;
        this.flag = flag;
        this.first = onFirst;
        this.second = onSecond;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0: {
                T_2 state = (T_2) this.subject;
                kd.a_2 onFirst = (kd.a_2) this.first;
                kd.a_2 onSecond = (kd.a_2) this.second;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
                ((Integer) changedObj).getClass();
                int changed = androidx.compose.runtime.b_2.D(1);
                ApplicationComponent.ProfileSection(state, this.flag, onFirst, onSecond, composer, changed);
                return Wc.r_2.a;
            }
            // Identical to case 0, so variants 0 and 1 render the same way.
            case 1: {
                T_2 state = (T_2) this.subject;
                kd.a_2 onFirst = (kd.a_2) this.first;
                kd.a_2 onSecond = (kd.a_2) this.second;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
                ((Integer) changedObj).getClass();
                int changed = androidx.compose.runtime.b_2.D(1);
                ApplicationComponent.ProfileSection(state, this.flag, onFirst, onSecond, composer, changed);
                return Wc.r_2.a;
            }
            default: {
                androidx.compose.ui.s_2 modifier = (androidx.compose.ui.s_2) this.subject;
                String firstText = (String) this.first;
                String secondText = (String) this.second;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
                ((Integer) changedObj).getClass();
                int changed = androidx.compose.runtime.b_2.D(1);
                com.mimeza.fromm.feature.live.component.LiveComponentsKt.LiveTextRow(modifier, firstText, secondText, this.flag, composer, changed);
                return Wc.r_2.a;
            }
        }
    }

    /**
     * Fixes variant 2 so that the casts in the default branch hold; changed is dropped.
     */
    public ProfileSectionComposable(androidx.compose.ui.s_2 modifier, String firstText, String secondText, boolean flag, int changed) {
        this.variant = 2;
        this.subject = modifier;
        this.first = firstText;
        this.second = secondText;
        this.flag = flag;
    }
}

/*
 * Wraps one of two targets behind invoke, chosen by which constructor built the object. The
 * modifier-first constructor sets variant 1 and routes to coil3.network.g_2.d. The flag-first
 * constructor sets variant 0 and routes to ApplicationComponent.ProfileItem. Both constructors
 * keep changed and defaults and pass them on.
 */
package com.mimeza.fromm.feature.fan.profile.component;

public final class ProfileItemComposable implements kd.n_2 {
    public final int variant;
    public final androidx.compose.ui.s_2 modifier;
    public final boolean flag;
    public final kd.a_2 firstAction;
    public final kd.a_2 secondAction;
    public final int changed;
    public final int defaults;

    /**
     * The parameter order alone selects variant 1; swapping modifier and flag in a call picks the
     * other constructor and so the other target.
     */
    public ProfileItemComposable(androidx.compose.ui.s_2 modifier, boolean flag, kd.a_2 firstAction, kd.a_2 secondAction, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
                ((Integer) changedObj).getClass();
                // The stored changed value is ORed with 1 before b_2.D, so 6 becomes 7 and an odd
                // value stays the same; defaults is passed through unchanged.
                ApplicationComponent.ProfileItem(androidx.compose.runtime.b_2.D(this.changed | 1), this.defaults, composer, this.modifier, this.firstAction, this.secondAction, this.flag);
                return Wc.r_2.a;
            default:
                androidx.compose.runtime.j composer2 = (androidx.compose.runtime.j) composerObj;
                ((Integer) changedObj).getClass();
                // Same argument order as case 0; only the target differs.
                coil3.network.g_2.d(androidx.compose.runtime.b_2.D(this.changed | 1), this.defaults, composer2, this.modifier, this.firstAction, this.secondAction, this.flag);
                return Wc.r_2.a;
        }
    }

    public ProfileItemComposable(boolean flag, androidx.compose.ui.s_2 modifier, kd.a_2 firstAction, kd.a_2 secondAction, int changed, int defaults) {
        this.variant = 0;
        this.flag = flag;
        this.modifier = modifier;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
        this.defaults = defaults;
    }
}

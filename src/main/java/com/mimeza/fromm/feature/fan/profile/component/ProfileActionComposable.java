/*
 * Adapts three different two-action UI pieces to a single invoke call. The variant chosen at
 * construction decides whether invoke draws ApplicationComponent.ProfileAction, InAppWebActionBar
 * or LiveActionButtons. Each one receives the same stored modifier, flag and two actions.
 */
package com.mimeza.fromm.feature.fan.profile.component;

public final class ProfileActionComposable implements kd.n_2 {
    public final int variant;
    public final androidx.compose.ui.s_2 modifier;
    public final boolean flag;
    public final kd.a_2 firstAction;
    public final kd.a_2 secondAction;

    /**
     * changed is accepted but dropped; only variant, modifier, flag and the two actions are kept.
     */
    public ProfileActionComposable(androidx.compose.ui.s_2 modifier, boolean flag, kd.a_2 firstAction, kd.a_2 secondAction, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // 0 and 1 each pick their own target, and any other value, negative included, picks
        // LiveActionButtons. Each branch passes a different constant to b_2.D (1, 49 or 55) and
        // uses changedObj only for its Integer cast.
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
                ((Integer) changedObj).getClass();
                ApplicationComponent.ProfileAction(androidx.compose.runtime.b_2.D(1), composer, this.modifier, this.firstAction, this.secondAction, this.flag);
                return Wc.r_2.a;
            case 1:
                androidx.compose.runtime.j composer2 = (androidx.compose.runtime.j) composerObj;
                ((Integer) changedObj).getClass();
                com.mimeza.fromm.feature.inappweb.component.InAppWebComponentsKt.InAppWebActionBar(androidx.compose.runtime.b_2.D(49), composer2, this.modifier, this.firstAction, this.secondAction, this.flag);
                return Wc.r_2.a;
            default:
                androidx.compose.runtime.j composer3 = (androidx.compose.runtime.j) composerObj;
                ((Integer) changedObj).getClass();
                com.mimeza.fromm.feature.live.component.LiveControlsKt.LiveActionButtons(androidx.compose.runtime.b_2.D(55), composer3, this.modifier, this.firstAction, this.secondAction, this.flag);
                return Wc.r_2.a;
        }
    }
}

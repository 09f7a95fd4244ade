/*
 * Stores the five strings, the modifier and the four click callbacks of a ComponentContent call so
 * they can be passed again. invoke casts its first argument to the composer and calls
 * LiveComponentsKt.ComponentContent with the stored values in constructor order. The changed value
 * it passes comes from the constant 1, not from any field.
 */
package com.mimeza.fromm.feature.live.component;

// Restart lambda that re-invokes the component content composable when its scope recomposes.
public final class ComponentContentLambda implements kd.n_2 {
    /**
     * title, subtitle, description, actionLabel and hint are forwarded as the first five arguments
     * in this order, so swapping two fields changes what ComponentContent receives.
     */
    public final String title;
    public final String subtitle;
    public final String description;
    public final String actionLabel;
    public final String hint;
    public final androidx.compose.ui.s_2 modifier;
    public final kd.a_2 onPrimaryClick;
    public final kd.a_2 onSecondaryClick;
    public final kd.a_2 onTertiaryClick;
    public final kd.a_2 onQuaternaryClick;

    public ComponentContentLambda(String title, String subtitle, String description, String actionLabel, String hint, androidx.compose.ui.s_2 modifier, kd.a_2 onPrimaryClick, kd.a_2 onSecondaryClick, kd.a_2 onTertiaryClick, kd.a_2 onQuaternaryClick, int i) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.actionLabel = actionLabel;
        this.hint = hint;
        this.modifier = modifier;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onTertiaryClick = onTertiaryClick;
        this.onQuaternaryClick = onQuaternaryClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j composerValue = (androidx.compose.runtime.j) obj;
        // No stored flags feed this value, so every invocation passes D(1), however the lambda was
        // built.
        int changed = androidx.compose.runtime.b_2.D(1);
        LiveComponentsKt.ComponentContent(this.title, this.subtitle, this.description, this.actionLabel, this.hint, this.modifier, this.onPrimaryClick, this.onSecondaryClick, this.onTertiaryClick, this.onQuaternaryClick, composerValue, changed);
        return Wc.r_2.a;
    }
}

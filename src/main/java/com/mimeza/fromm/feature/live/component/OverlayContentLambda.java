/*
 * Keeps the arguments of one OverlayContent call and repeats that call when invoke runs with a
 * composer. invoke passes the six stored values, the composer, a changed value computed from the
 * fixed 3073, and changedFlags unchanged as the final argument.
 */
package com.mimeza.fromm.feature.live.component;

// Restart lambda that re-invokes the overlay composable when its scope recomposes.
public final class OverlayContentLambda implements kd.n_2 {
    public final int count;
    public final String label;
    public final boolean enabled;
    public final androidx.compose.ui.s_2 modifier;
    public final boolean selected;
    public final kd.a_2 onClick;
    public final int changedFlags;

    public OverlayContentLambda(int count, String label, boolean enabled, androidx.compose.ui.s_2 modifier, boolean selected, kd.a_2 onClick, int i, int changedFlags) {
        this.count = count;
        this.label = label;
        this.enabled = enabled;
        this.modifier = modifier;
        this.selected = selected;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
        // The value fed to D is a literal here, so it does not depend on any stored field.
        int changed = androidx.compose.runtime.b_2.D(3073);
        LiveComponentsKt.OverlayContent(this.count, this.label, this.enabled, this.modifier, this.selected, this.onClick, composer, changed, this.changedFlags);
        return Wc.r_2.a;
    }
}

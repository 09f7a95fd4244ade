/*
 * Captures the arguments of a profile text field once. On each invoke it forwards them to
 * ApplicationComponent.ProfileContent together with the composer, so the label, text, placeholder,
 * lengths, focus requester and three callbacks stay fixed for this object.
 */
package com.mimeza.fromm.feature.fan.profile.component;

public final class ProfileContentComposable implements kd.n_2 {
    public final boolean isEditing;
    public final String label;
    public final String text;
    public final String placeholder;
    public final int textLength;
    public final int maxLength;
    public final androidx.compose.ui.focus.m_2 focusRequester;
    public final androidx.compose.ui.s_2 modifier;
    public final kd.a_2 onClear;
    public final kd.a_2 onDone;
    public final kd.o_2 onValueChange;

    /**
     * textLength and maxLength are stored as given, with no check that one fits within the other;
     * changed is discarded.
     */
    public ProfileContentComposable(boolean isEditing, String label, String text, String placeholder, int textLength, int maxLength, androidx.compose.ui.focus.m_2 focusRequester, androidx.compose.ui.s_2 modifier, kd.a_2 onClear, kd.a_2 onDone, kd.o_2 onValueChange, int changed) {
        this.isEditing = isEditing;
        this.label = label;
        this.text = text;
        this.placeholder = placeholder;
        this.textLength = textLength;
        this.maxLength = maxLength;
        this.focusRequester = focusRequester;
        this.modifier = modifier;
        this.onClear = onClear;
        this.onDone = onDone;
        this.onValueChange = onValueChange;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
        ((Integer) changedObj).getClass();
        // changedObj must be an Integer, but its value is unused; b_2.D(1) is passed instead.
        int changed = androidx.compose.runtime.b_2.D(1);
        ApplicationComponent.ProfileContent(this.isEditing, this.label, this.text, this.placeholder, this.textLength, this.maxLength, this.focusRequester, this.modifier, this.onClear, this.onDone, this.onValueChange, composer, changed);
        return Wc.r_2.a;
    }
}

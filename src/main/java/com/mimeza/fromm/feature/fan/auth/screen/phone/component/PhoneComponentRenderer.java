/*
 * Captures every argument of PhoneComponents.PhoneNumberField, plus the caller's changed flags, so
 * the field can be drawn later by invoking this object with a composer. invoke only null-checks
 * the incoming integer. It then ORs 1 into the stored flags and forwards the seven captured values
 * in constructor order, followed by the composer and the result of D.
 */
package com.mimeza.fromm.feature.fan.auth.screen.phone.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.s_2;
import androidx.compose.ui.text.input.x_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.model.PhoneCountry;

public final class PhoneComponentRenderer implements Function2 {

    public final x_2 value;
    public final PhoneCountry state;
    public final boolean isEnabled;
    public final List items;
    public final boolean isError;
    public final kd.k_2 onAction;
    public final s_2 modifier;
    /**
     * Kept as given. invoke never changes it, so repeated invocations all start from the same
     * value.
     */
    public final int changedFlags;

    public PhoneComponentRenderer(
            x_2 value,
            PhoneCountry state,
            boolean isEnabled,
            List items,
            boolean isError,
            kd.k_2 onAction,
            s_2 modifier,
            int changedFlags) {
        this.value = value;
        this.state = state;
        this.isEnabled = isEnabled;
        this.items = items;
        this.isError = isError;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Sets bit 0 on a local copy. For example, stored flags of 6 become 7, and stored flags of
        // 7 stay 7.
        int changed = androidx.compose.runtime.b_2.D(this.changedFlags | 1);
        PhoneComponents.PhoneNumberField(this.value, this.state, this.isEnabled, this.items, this.isError, this.onAction, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}

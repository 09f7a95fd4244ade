/*
 * Holds every argument for the phone-number input and, when invoked with a composer, hands them
 * all to AppUtils.PhoneNumberInput. The fields are final and set once in the constructor, so each
 * invoke renders the same values. The five callbacks are passed through unchanged.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone;

public final class PhoneScreenComposable implements kd.n_2 {
    public final boolean enabled;
    public final boolean showError;
    public final String phoneNumber;
    public final int countryIndex;
    public final int maxLength;
    public final String countryCode;
    public final androidx.compose.ui.focus.m_2 focusRequester;
    public final androidx.compose.ui.s_2 modifier;
    public final kd.a_2 onBack;
    public final kd.a_2 onSelectCountry;
    public final kd.a_2 onClear;
    public final kd.a_2 onNext;
    public final kd.o_2 onPhoneChange;

    /**
     * The trailing changed argument is not stored; invoke computes its own value instead.
     */
    public PhoneScreenComposable(boolean enabled, boolean showError, String phoneNumber, int countryIndex, int maxLength, String countryCode, androidx.compose.ui.focus.m_2 focusRequester, androidx.compose.ui.s_2 modifier, kd.a_2 onBack, kd.a_2 onSelectCountry, kd.a_2 onClear, kd.a_2 onNext, kd.o_2 onPhoneChange, int changed) {
        this.enabled = enabled;
        this.showError = showError;
        this.phoneNumber = phoneNumber;
        this.countryIndex = countryIndex;
        this.maxLength = maxLength;
        this.countryCode = countryCode;
        this.focusRequester = focusRequester;
        this.modifier = modifier;
        this.onBack = onBack;
        this.onSelectCountry = onSelectCountry;
        this.onClear = onClear;
        this.onNext = onNext;
        this.onPhoneChange = onPhoneChange;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
        ((Integer) changedObj).getClass();
        // changedObj is only cast to Integer, so a null or non-Integer value fails before
        // rendering, and its value is otherwise ignored; b_2.D(1) supplies the value passed on.
        int changed = androidx.compose.runtime.b_2.D(1);
        // Arguments go out in the same order as the constructor parameters, with the composer and
        // the computed value last.
        app.support.AppUtils.PhoneNumberInput(this.enabled, this.showError, this.phoneNumber, this.countryIndex, this.maxLength, this.countryCode, this.focusRequester, this.modifier, this.onBack, this.onSelectCountry, this.onClear, this.onNext, this.onPhoneChange, composer, changed);
        return Wc.r_2.a;
    }
}

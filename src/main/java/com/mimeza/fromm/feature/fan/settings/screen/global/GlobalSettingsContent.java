/*
 * Callback that renders GlobalSettingScreen from the fields set at construction: the view model,
 * the enabled flag and the toggle and back callbacks, passed in that order with the first invoke
 * argument cast to androidx.compose.runtime.j.
 */
package com.mimeza.fromm.feature.fan.settings.screen.global;

import globalsettingui.GlobalSettingScreenKt;

public final class GlobalSettingsContent implements kd.n_2 {
    public final GlobalSettingViewModel viewModel;
    public final boolean enabled;
    public final kd.k_2 onToggle;
    public final kd.k_2 onBack;

    public GlobalSettingsContent(GlobalSettingViewModel viewModel, boolean enabled, kd.k_2 onToggle, kd.k_2 onBack, int changed) {
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObject;
        GlobalSettingScreenKt.GlobalSettingScreen(viewModel, enabled, this.onToggle, onBack, composer, androidx.compose.runtime.b_2.D(1));
        // Returns the same Wc.r_2.a value on every call.
        return Wc.r_2.a;
    }
}

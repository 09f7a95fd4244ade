/*
 * Callback with no arguments that, on each invoke, sends one of three singleton actions to the
 * stored view model's handleAction and then returns Wc.r_2.a.
 */
package com.mimeza.fromm.feature.fan.settings.screen.global;

public final class SettingClickHandler implements kd.a_2 {
    // selects which action is sent to the view model
    public final int kind;
    public final GlobalSettingViewModel viewModel;

    public SettingClickHandler(GlobalSettingViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                viewModel.handleAction(OnClickBack.INSTANCE);
                break;
            case 1:
                viewModel.handleAction(OnClickDismiss.INSTANCE);
                break;
            // Any kind other than 0 or 1, such as 2 or -1, sends OnClickConfirm.
            default:
                viewModel.handleAction(OnClickConfirm.INSTANCE);
                break;
        }
        return Wc.r_2.a;
    }
}

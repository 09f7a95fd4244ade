/*
 * Zero-argument callback that forwards one fixed action to the view model it holds. The index
 * given at construction picks the action: 0 sends OnExitConfirm, 1 sends OnExitDismiss, and any
 * other value sends OnDialogDismiss.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

public final class MainActionHandler implements kd.a_2 {
    public final FanChatSettingViewModel handler;
    public final int index;

    public MainActionHandler(FanChatSettingViewModel viewModel, int index) {
        this.index = index;
        this.handler = viewModel;
    }

    @Override
    public Object invoke() {
       // Any index other than 0 or 1, negatives included, falls to the dialog-dismiss branch.
       switch (this.index) {
            case 0:
                handler.onAction(OnExitConfirm.INSTANCE);
                break;
            case 1:
                handler.onAction(OnExitDismiss.INSTANCE);
                break;
            default:
                handler.onAction(OnDialogDismiss.INSTANCE);
                break;
        }

        return Wc.r_2.a;
    }
}

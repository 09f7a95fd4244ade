/*
 * Adapts a no-argument callback into a call of ArtiSettingsViewModel.onAction, with the action
 * chosen by a fixed index.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main;

import callbacks.ZeroArgCallback;
import results.VoidResult;

public final class SettingMainClickHandler implements ZeroArgCallback {
    public final int index;
    public final ArtiSettingsViewModel handler;

    public SettingMainClickHandler(ArtiSettingsViewModel artiSettingsViewModel, int i) {
        this.index = i;
        this.handler = artiSettingsViewModel;
    }

    @Override
    public final Object invoke() {
        VoidResult unit = VoidResult.instance;
        ArtiSettingsViewModel artiSettingsViewModel = this.handler;
        // Index 0 sends OnDismissErrorDialog.instance, and any other value, such as 1 or -1, sends
        // OngoingRequest.instance. The onAction result is dropped, and VoidResult.instance is
        // returned instead.
        switch (this.index) {
            case 0:
                artiSettingsViewModel.onAction(OnDismissErrorDialog.instance);
                return unit;
            default:
                artiSettingsViewModel.onAction(OngoingRequest.instance);
                return unit;
        }
    }
}

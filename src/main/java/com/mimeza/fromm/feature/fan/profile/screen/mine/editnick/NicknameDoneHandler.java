/*
 * Zero-argument callback for the nickname screen. On every option it first calls b() on the
 * current value of focusManagerState and a() on keyboardController when that is non-null. It then
 * sends NicknameSaved to NicknameStore for option 0, or NicknameCleared for any other option.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick;

import Wc.r_2;
import androidx.compose.runtime.Z_2;
import androidx.compose.ui.platform.K0_2;
import androidx.compose.ui.platform.g0_2;

public final class NicknameDoneHandler implements kd.a_2 {
    public final int option;
    public final K0_2 keyboardController;
    public final NicknameStore store;
    public final Z_2 focusManagerState;

    public NicknameDoneHandler(K0_2 keyboardController, NicknameStore store, Z_2 focusManagerState, int option) {
        this.option = option;
        this.keyboardController = keyboardController;
        this.store = store;
        this.focusManagerState = focusManagerState;
    }

    @Override
    public final Object invoke() {
        switch (option) {
            case 0:
                {
                    ((androidx.compose.ui.focus.m_2) focusManagerState.getValue()).b();
                    // keyboardController may be null; when it is, the call is skipped and the
                    // action is still dispatched.
                    K0_2 keyboard = this.keyboardController;
                    if (keyboard != null) {
                        ((g0_2) keyboard).a();
                    }
                    NicknameSaved action = NicknameSaved.INSTANCE;
                    store.handleAction(action);
                    break;
                }
            default:
                {
                    ((androidx.compose.ui.focus.m_2) focusManagerState.getValue()).b();
                    K0_2 keyboard = this.keyboardController;
                    if (keyboard != null) {
                        ((g0_2) keyboard).a();
                    }
                    NicknameCleared action = NicknameCleared.INSTANCE;
                    store.handleAction(action);
                    break;
                }
        }
        return r_2.a;
    }
}

/*
 * Turns a click into an edit-status intent for EditStatusViewModel: kind 0 sends
 * EditStatusSaveIntent and any other kind sends EditStatusCloseIntent. Before either intent is
 * sent, invoke calls b() on the value held by focusManager and then a() on keyboardController when
 * it is non-null, so the view model gets the intent only after both calls return.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus;

import androidx.compose.runtime.Z_2;
import androidx.compose.ui.platform.K0_2;
import androidx.compose.ui.platform.g0_2;

/**
 * フォーカスを外してキーボードを閉じた後にIntentを送るクリックハンドラ。
 */
public final class EditStatusClickHandler implements kd.a_2 {
    /**
     * Set from the constructor's last argument. Only 0 selects save, so 1, -1 or any other value
     * closes.
     */
    public final int kind;
    public final K0_2 keyboardController;
    public final EditStatusViewModel onIntent;
    public final Z_2 focusManager;

    public EditStatusClickHandler(K0_2 keyboardController, EditStatusViewModel onIntent, Z_2 focusManager,
                                  int arg) {
        this.kind = arg;
        this.keyboardController = keyboardController;
        this.onIntent = onIntent;
        this.focusManager = focusManager;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                ((androidx.compose.ui.focus.m_2) this.focusManager.getValue()).b();
                K0_2 controller = this.keyboardController;
                // A null keyboardController is skipped, and the intent is still sent.
                if (controller != null) {
                    ((g0_2) controller).a();
                }
                EditStatusSaveIntent intent = EditStatusSaveIntent.INSTANCE;
                this.onIntent.handleAction(intent);
                return Wc.r_2.a;
            }
            default: {
                ((androidx.compose.ui.focus.m_2) this.focusManager.getValue()).b();
                K0_2 controller = this.keyboardController;
                if (controller != null) {
                    ((g0_2) controller).a();
                }
                EditStatusCloseIntent intent = EditStatusCloseIntent.INSTANCE;
                this.onIntent.handleAction(intent);
                return Wc.r_2.a;
            }
        }
    }
}

package com.mimeza.fromm.common.compose.components.dialog;

import Wc.r_2;

import java.util.ArrayList;

import kd.ZeroArgCallback;

import kotlin.collections.p_2;

/**
 * Variant 0 runs onConfirmClick and any other value runs onCancelClick. Both then update
 * controller the same way.
 */
public final class DialogDismissAction implements ZeroArgCallback {
    public final CustomDialogContent content;
    public final DialogController controller;
    public final int variant;

    public DialogDismissAction(CustomDialogContent content, DialogController controller, int variant) {
        this.variant = variant;
        this.content = content;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The click callback runs first. Only afterwards is Z0 applied to the stack and
                // current reset.
                this.content.onConfirmClick.invoke();
                DialogController confirmController = this.controller;
                ArrayList confirmStack = confirmController.stack;
                p_2.Z0(confirmStack);
                // current is always taken from the stack after Z0, which keeps the two in step.
                confirmController.current.setValue((DialogState) p_2.F0(confirmStack));
                break;
            default:
                this.content.onCancelClick.invoke();
                DialogController cancelController = this.controller;
                ArrayList cancelStack = cancelController.stack;
                p_2.Z0(cancelStack);
                cancelController.current.setValue((DialogState) p_2.F0(cancelStack));
                break;
        }
        return r_2.a;
    }
}

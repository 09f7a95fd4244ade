/*
 * Closes the top dialog of a DialogController. It first runs the content's confirm or cancel
 * callback, then drops the last stack entry and publishes the new last entry as the current
 * dialog. The callback runs before the stack changes, so it still sees the dialog it belongs to as
 * current.
 */
package com.mimeza.fromm.common.compose.components.dialog;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DialogDismissAction implements Function0<Unit> {
    public final CustomContent content;
    public final DialogController controller;
    public final int variant;

    public DialogDismissAction(CustomContent content, DialogController controller, int variant) {
        this.variant = variant;
        this.content = content;
        this.controller = controller;
    }

    @Override
    public final Unit invoke() {
        // Variant 0 confirms; any other value cancels. The stack [A, B] becomes [A] with current
        // A, and [A] becomes [] with current null. On an empty stack, removeLast throws
        // NoSuchElementException after the callback has already run, and current is left
        // unchanged.
        switch (this.variant) {
            case 0:
                this.content.getOnConfirmClick().invoke();
                DialogController confirmController = this.controller;
                ArrayList confirmStack = confirmController.stack;
                CollectionsKt.removeLast(confirmStack);
                confirmController.current.setValue((DialogState) CollectionsKt.lastOrNull(confirmStack));
                break;
            default:
                this.content.getOnCancelClick().invoke();
                DialogController cancelController = this.controller;
                ArrayList cancelStack = cancelController.stack;
                CollectionsKt.removeLast(cancelStack);
                cancelController.current.setValue((DialogState) CollectionsKt.lastOrNull(cancelStack));
                break;
        }
        return Unit.INSTANCE;
    }
}

package com.mimeza.fromm.common.compose.components.dialog;

/**
 * Equality and hash rest only on dialog, so two wrappers around equal dialogs count as the same
 * state.
 */
public final class CustomDialog extends DialogState {
    public final androidx.compose.runtime.internal.ComposableLambda dialog;

    public CustomDialog(androidx.compose.runtime.internal.ComposableLambda dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CustomDialog) && this.dialog.equals(((CustomDialog) obj).dialog);
    }

    @Override
    public final int hashCode() {
        return this.dialog.hashCode();
    }

    @Override
    public final String toString() {
        return "CustomDialog(dialog=" + this.dialog + ")";
    }
}

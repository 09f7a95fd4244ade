package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags

/**
 * Calls DefaultDialog again with the same stored arguments when the dialog has to be redrawn.
 */
internal class DefaultDialogRecompose(
    private val title: String,
    private val body: String,
    private val confirmText: String,
    private val cancelText: String,
    private val onConfirmClick: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val changed: Int,
    private val default: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // changed or 1 sets the lowest flag bit to force this call before updateChangedFlags runs;
        // default is passed on as given.
        DefaultDialog(
            title = title,
            body = body,
            confirmText = confirmText,
            cancelText = cancelText,
            onConfirmClick = onConfirmClick,
            onCancelClick = onCancelClick,
            changed = updateChangedFlags(changed or 1),
            default = default
        )
    }

}

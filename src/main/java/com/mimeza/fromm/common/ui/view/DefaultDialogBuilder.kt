package com.mimeza.fromm.common.ui.view

import androidx.annotation.ColorRes
import androidx.fragment.app.DialogFragment

/** Sets up a [DefaultDialog]'s buttons: their texts, the confirm button's colour and the callbacks. */
class DefaultDialogBuilder(val dialog: DefaultDialog) {
    fun setCancelButton(text: String) {
        dialog.cancelButton = text to dialog.cancelButton.second
    }

    fun setPositiveButton(@ColorRes color: Int, text: String) {
        dialog.confirmButton = text to color
    }

    fun setOnCancel(onClick: (DialogFragment) -> Unit) {
        dialog.onClickCancel = onClick
    }

    fun setOnPositive(onClick: (DialogFragment) -> Unit) {
        dialog.onClickConfirm = onClick
    }
}

package com.mimeza.fromm.feature.frienddetail.goodbye

import com.mimeza.fromm.common.compose.components.dialog.DialogAction

/**
 * No-op dialog sink; any DialogAction given to it is discarded without display.
 */
private object IgnoreDialogAction : (DialogAction) -> Unit {
    override fun invoke(action: DialogAction) = Unit
}

package com.mimeza.fromm.feature.frienddetail.goodbye

import com.mimeza.fromm.common.compose.components.dialog.DialogState

/**
 * No-op dialog sink; any DialogState given to it is discarded without display.
 */
private object IgnoreDialogAction : (DialogState) -> Unit {
    override fun invoke(action: DialogState) = Unit
}

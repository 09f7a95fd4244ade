/*
 * Dialog state for an unknown error, with one confirm handler.
 */
package com.mimeza.fromm.common.compose.components.dialog

data class UnknownError(
    val onConfirmClick: () -> Unit = { }
) : DialogState()

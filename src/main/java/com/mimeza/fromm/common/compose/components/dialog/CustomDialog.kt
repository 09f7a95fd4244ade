package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.runtime.Composable

/**
 * A dialog whose whole content the screen draws. Equality and hash rest only on dialog, so two
 * wrappers around equal dialogs count as the same state. (Kotlin, so callers can hand it a
 * composable lambda: the Java half held the shrunk ComposableLambda type.)
 */
data class CustomDialog(val dialog: @Composable () -> Unit) : DialogState()

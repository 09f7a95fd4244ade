/*
 * Dialog state holding a title, a plain or styled body, button labels and click handlers; only the
 * confirm label has no default.
 */
package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.ui.text.AnnotatedString
import ui.text.EmptyUiText
import ui.text.UiText

data class CustomContent(
    val title: UiText = EmptyUiText,
    val body: UiText = EmptyUiText,
    val annotatedBody: AnnotatedString? = null,
    val confirmText: UiText,
    val cancelText: UiText = EmptyUiText,
    val onConfirmClick: () -> Unit = { },
    val onCancelClick: () -> Unit = { }
) : DialogState()

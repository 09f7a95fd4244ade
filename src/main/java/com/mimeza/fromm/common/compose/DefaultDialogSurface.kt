/*
 * Wraps DefaultDialogContent in a fixed-width, rounded Material Surface; DefaultDialog places this
 * inside its Dialog window.
 */
package com.mimeza.fromm.common.compose

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * DefaultDialog calls this positionally, so the order (title, body, cancelText, onCancelClick,
 * onConfirmClick, confirmText) must stay in step with that call.
 */
internal class DefaultDialogSurface(
    private val title: String,
    private val body: String,
    private val cancelText: String,
    private val onCancelClick: () -> Unit,
    private val onConfirmClick: () -> Unit,
    private val confirmText: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Width is fixed at 280dp and height follows the content. The surface colour comes from
        // MaterialTheme, but the inner column paints its own ThemeLocals background over it.
        Surface(
            modifier = Modifier
                .wrapContentHeight()
                .width(280.dp),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colors.surface,
            elevation = 4.dp,
            content = { DefaultDialogContent(
                title = title,
                body = body,
                cancelText = cancelText,
                onCancelClick = onCancelClick,
                onConfirmClick = onConfirmClick,
                confirmText = confirmText
            )() }
        )
    }
}

/*
 * Wraps the dialog body in a fixed-width Material card and forwards every argument unchanged, in
 * the same order, to DefaultDialogBodyContent.
 */
package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/**
 * The dialog card: 280dp wide, 4dp elevation, 12dp corners, in the material surface colour.
 */
@Composable
internal fun DefaultDialogCardContent(
    title: String,
    annotatedBody: AnnotatedString?,
    body: String,
    cancelText: String,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit,
    confirmText: String,
) {
    // The height follows the content while the width stays at 280dp; the body column paints its
    // own background over the whole card, so the surface colour shows only where the rounded
    // corners clip.
    Card(
        Modifier.wrapContentHeight().width(280.dp), RoundedCornerShape(12.dp),
        MaterialTheme.colors.surface, elevation = 4.dp,
    ) {
        DefaultDialogBodyContent(title, annotatedBody, body, cancelText, onCancelClick, onConfirmClick, confirmText)
    }
}

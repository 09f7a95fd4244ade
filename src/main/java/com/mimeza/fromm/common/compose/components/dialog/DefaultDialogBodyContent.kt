/*
 * Lays out the dialog's content on the theme background from LocalFrommColors: a centred title
 * shown only when non-empty, then the centred body, then a row of 48dp-high buttons.
 * DefaultDialogCardContent passes its arguments straight through, and the cancel and confirm text
 * composables draw the button labels.
 */
package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

/**
 * The dialog's column: an optional title, the body, then the button row.
 */
@Composable
internal fun DefaultDialogBodyContent(
    title: String,
    annotatedBody: AnnotatedString?,
    body: String,
    cancelText: String,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit,
    confirmText: String,
) {
    // The theme colours are read once here and reused for the background and for the title and
    // body text colours.
    val colors = LocalFrommColors.current
    Column(Modifier.background(colors.background).fillMaxWidth().padding(16.dp)) {
        // An empty title removes the whole Text, including its 16dp top padding, so the body sits
        // directly under the column's own padding.
        if (title.isNotEmpty()) {
            Text(
                title, Modifier.fillMaxWidth().padding(top = 16.dp), colors.titleText,
                textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 2,
            )
        }
        // A non-null annotatedBody wins and body is then ignored; otherwise body is wrapped as a
        // plain AnnotatedString.
        Text(
            annotatedBody ?: AnnotatedString(body), Modifier.fillMaxWidth().padding(top = 16.dp), colors.textColor,
            textAlign = TextAlign.Center,
        )
        Row(Modifier.fillMaxWidth().padding(top = 24.dp), horizontalArrangement = Arrangement.End) {
            // An empty cancelText drops both the cancel button and its 16dp spacer, leaving the
            // confirm button alone in the row.
            if (cancelText.isNotEmpty()) {
                // Both buttons take weight 1f, so with a cancel button they split the row width
                // left after the 16dp spacer equally; alone, the confirm button spans the row.
                TextButton(onCancelClick, Modifier.weight(1f).height(48.dp)) { DefaultDialogCancelButtonText(cancelText) }
                Spacer(Modifier.width(16.dp))
            }
            // The confirm button is always emitted, even when confirmText is empty.
            TextButton(onConfirmClick, Modifier.weight(1f).height(48.dp)) { DefaultDialogConfirmButtonText(confirmText) }
        }
    }
}

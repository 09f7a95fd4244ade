/*
 * Lays out the inside of DefaultDialog: an optional title, then the body, then a row holding an
 * optional cancel button and a confirm button. DefaultDialogSurface constructs this class and
 * invokes it inside its Surface. For each button it builds a label composable and invokes it with
 * the button's RowScope. Colours and text styles come from ThemeLocals and are read during
 * composition.
 */
package com.mimeza.fromm.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.mimeza.fromm.common.compose.theme.ThemeLocals

/**
 * Holds the strings and click callbacks as DefaultDialogSurface passes them; an empty title or
 * cancelText switches that part off.
 */
internal class DefaultDialogContent(
    private val title: String,
    private val body: String,
    private val cancelText: String,
    private val onCancelClick: () -> Unit,
    private val onConfirmClick: () -> Unit,
    private val confirmText: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // background is applied before padding, so the colour also fills the 16dp inset around the
        // content.
        Column(
            modifier = Modifier
                .background(ThemeLocals.colors.current.background)
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            val titleColor = ThemeLocals.colors.current.onSurface
            val bodyColor = ThemeLocals.colors.current.onSurfaceVariant

            // An empty title drops the whole Text, including its 16dp top padding; a long title is
            // cut to two lines with an ellipsis.
            if (title.isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    text = title,
                    color = titleColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = ThemeLocals.typography.current.h6
                )
            }
            // The body has no line limit, so long text makes the dialog taller.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                text = body,
                color = bodyColor,
                textAlign = TextAlign.Center,
                style = ThemeLocals.typography.current.body1
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without cancel text, weight(1f) lets the confirm button take the whole row. With
                // it, both buttons split the width left after the 16dp spacer; in the 280dp
                // surface the row is 248dp wide, so each button gets 116dp.
                if (cancelText.isNotEmpty()) {
                    TextButton(
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp),
                        onClick = onCancelClick,
                        colors = ButtonDefaults.textButtonColors(backgroundColor = Color.Transparent),
                        content = { DefaultDialogCancelButtonText(
                            cancelText = cancelText
                        )(this) }
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
                TextButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    onClick = onConfirmClick,
                    colors = ButtonDefaults.textButtonColors(backgroundColor = Color.Transparent),
                    content = { DefaultDialogConfirmButtonText(
                        confirmText = confirmText
                    )(this) }
                )
            }
        }
    }

}

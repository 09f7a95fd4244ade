/*
 * Builds the body that DefaultProgressDialog shows: a centred column with the spinning
 * RotatingImage over the description. Callers construct it with the text and an optional cancel
 * callback, then invoke it from composable code.
 */
package com.mimeza.fromm.common.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.fan.R

internal class DefaultProgressDialogContent(
    private val description: String,
    private val onCancel: (() -> Unit)?,
) {

    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The whole box, image included, takes taps; with a null onCancel the safe call makes
            // a tap do nothing.
            Box(
                modifier = Modifier
                    .clickable { onCancel?.invoke() }
                    .padding(bottom = 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                RotatingImage()

                // The close icon overlays the rotating image only when a tap would actually
                // cancel.
                if (onCancel != null) {
                    Icon(
                        painter = painterResource(R.drawable.icons_close_white),
                        contentDescription = "close",
                        tint = LocalFrommColors.current.textColor,
                    )
                }
            }

            // Uses textColor, the same tint as the close icon.
            Text(
                text = description,
                color = LocalFrommColors.current.textColor,
            )
        }
    }
}

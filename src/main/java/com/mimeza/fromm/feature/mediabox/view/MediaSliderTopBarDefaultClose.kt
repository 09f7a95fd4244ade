/*
 * Draws a full-width bar with a close button at the start and a download button at the end, each
 * passing its tap to a callback from the caller.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun MediaSliderTopBar(
    onClickClose: () -> Unit = {},
    onClickDownload: () -> Unit = {},
) {
    // The row fills the width, so SpaceBetween pushes the two buttons to opposite edges; at
    // wrapped width they would sit side by side.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both callbacks default to empty lambdas, so a button whose callback is left out does
        // nothing when tapped.
        IconButton(onClick = onClickClose) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
        IconButton(onClick = onClickDownload) {
            Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null)
        }
    }
}

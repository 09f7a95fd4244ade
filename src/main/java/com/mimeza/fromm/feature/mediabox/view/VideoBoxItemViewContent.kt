/*
 * Shows a video thumbnail that Coil loads from a URL, inside a box that calls onClickItem when
 * tapped; by default the tap does nothing.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

@Composable
internal fun VideoBoxItemView(
    thumbnailUrl: String,
    runningTime: Long,
    onClickItem: () -> Unit = {},
) {
    Box(modifier = Modifier.clickable(onClick = onClickItem)) {
        AsyncImage(
            model = thumbnailUrl,
            contentDescription = null,
        )
    }
}

/*
 * Shows a tappable video thumbnail and reports its URL on click and its image-loading status
 * through two callbacks.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage
import java.util.Date

@Composable
internal fun VideoSliderItemView(
    thumbnailUrl: String,
    videoUrl: String,
    runningTime: Long,
    nick: String,
    createdAt: Date,
    onClickItem: (String) -> Unit = {},
    onItemLoading: (Boolean) -> Unit = {},
) {
    // The click handler holds videoUrl, so onClickItem gets it as its String argument.
    Box(modifier = Modifier.clickable(onClick = VideoSliderItemClick(videoUrl, onClickItem))) {
        // onState sends true to onItemLoading while loading and false once finished.
        AsyncImage(
            model = thumbnailUrl,
            contentDescription = null,
            onState = VideoSliderItemViewLoadingListener(onItemLoading),
        )
    }
}

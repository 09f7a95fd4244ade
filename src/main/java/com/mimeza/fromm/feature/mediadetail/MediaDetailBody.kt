/*
 * Shows one media item full screen with a bottom row of controls over it. The image loads from the
 * URL, and the back and download callbacks are the only ways out. The download button hands the
 * caller the same URL the image was loaded from, so the caller needs no second copy of it.
 */
package com.mimeza.fromm.feature.mediadetail

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * The media at [url] over the whole screen ([background]: on black), [placeholderRes] while it
 * loads or when it fails; a downloadable one has the download button, which passes [url] to
 * [onClickDownload]. Back closes the screen.
 */
@Composable
internal fun MediaDetailBody(
    url: String,
    downloadable: Boolean,
    background: Boolean,
    @DrawableRes placeholderRes: Int,
    onClickBack: () -> Unit,
    onClickDownload: (String) -> Unit,
) {
    // While this is in composition, system back calls onClickBack in place of the default back
    // handling, so the caller must close the screen itself.
    BackHandler(onBack = onClickBack)
    // With background false, nothing is painted behind the image, and whatever lies under the
    // screen shows through letterboxed areas.
    Box(
        Modifier
            .fillMaxSize()
            .then(if (background) Modifier.background(Color.Black) else Modifier),
    ) {
        // The same drawable serves as placeholder and error, so a failed load looks the same as
        // one still loading. Fit keeps the aspect ratio and leaves bars on the sides or the top
        // and bottom.
        AsyncImage(
            model = url,
            contentDescription = null,
            placeholder = painterResource(placeholderRes),
            error = painterResource(placeholderRes),
            contentScale = ContentScale.Fit,
            modifier = Modifier.fillMaxSize().testTag("media-detail:image"),
        )
        // This is declared after the image in the Box, so the row is drawn on top of it, pinned to
        // the bottom edge.
        Row(
            Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            mediaImageDetailLeadingIcon()
            // The weighted spacer takes all the free width and pushes the download button to the
            // far end. When downloadable is false, the row holds only the leading icon.
            Spacer(Modifier.weight(1f))
            if (downloadable) {
                IconButton(
                    onClick = { onClickDownload(url) },
                    modifier = Modifier.testTag("media-detail:download"),
                ) { mediaImageDetailTrailingIcon() }
            }
        }
    }
}

/*
 * Shows a remote image clipped to a circle by handing DefaultImage a circle-clipped modifier.
 */
package com.mimeza.fromm.common.compose.components.figures

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

/**
 * DefaultImage clipped to a circle.
 */
@Composable
fun CircularImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    errorResource: Int? = null,
    placeHolderResource: Int? = null,
    cookie: String = "",
) {
    // The cookie is passed by name because DefaultImage's next positional parameter is
    // contentDescription, not cookie.
    DefaultImage(
        imageUrl, modifier.clip(CircleShape), errorResource, placeHolderResource,
        cookie = cookie,
    )
}

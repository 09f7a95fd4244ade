/*
 * Builds a Coil image request for any data model and draws it with AsyncImage, cropping to fill by
 * default.
 */
package com.mimeza.fromm.common.compose.components.figures

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest

/**
 * Loads data with Coil, sending cookie with the request when it is not empty; onState hears each
 * loading state.
 */
@Composable
fun DefaultImage(
    data: Any?,
    modifier: Modifier = Modifier,
    errorResource: Int? = null,
    placeHolderResource: Int? = null,
    contentDescription: String = "",
    contentScale: ContentScale = ContentScale.Crop,
    cookie: String = "",
    onState: (AsyncImagePainter.State) -> Unit = {},
) {
    // The request is rebuilt on each recomposition, using the current composition's Context.
    val request = ImageRequest.Builder(LocalContext.current).data(data).apply {
        // The cookie is sent as a Cookie HTTP header only when it is non-empty.
        if (cookie.isNotEmpty()) addHeader("Cookie", cookie)
        // A null resource leaves Coil's error drawable unset.
        errorResource?.let { error(it) }
        // A null resource leaves the placeholder unset as well.
        placeHolderResource?.let { placeholder(it) }
    }.build()
    // onState receives each painter state change, such as loading, success or error.
    AsyncImage(
        model = request, contentDescription = contentDescription, modifier = modifier,
        contentScale = contentScale, onState = onState,
    )
}

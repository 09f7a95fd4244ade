package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Loads data (a URL, file or resource) with Coil; the nullable resources are shown while loading
 * and on failure when given.
 */
@Composable
fun DefaultImage(
    data: Any,
    modifier: Modifier = Modifier,
    errorResource: Int? = null,
    placeHolderResource: Int? = null,
    contentDescription: String = "",
    contentScale: ContentScale = ContentScale.Crop,
) {
    val request = ImageRequest.Builder(LocalContext.current).data(data).apply {
        errorResource?.let { error(it) }
        placeHolderResource?.let { placeholder(it) }
    }.build()
    AsyncImage(model = request, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
}

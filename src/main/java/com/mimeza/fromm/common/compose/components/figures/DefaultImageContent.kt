package com.mimeza.fromm.common.compose.components.figures

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

/**
 * Stores every DefaultImage argument, including onState, so each repeated call reports painter
 * states to the same handler.
 */
internal class DefaultImageContent(
    private val data: Any?,
    private val modifier: Modifier,
    private val errorResource: Int?,
    private val placeHolderResource: Int?,
    private val contentDescription: String,
    private val contentScale: ContentScale,
    private val cookie: String,
    private val onState: (AsyncImagePainter.State) -> Unit,
    private val `$changed`: Int,
    private val `$default`: Int
) : Function2<Composer, Int, Unit> {
    /**
     * p2 is ignored, and the passed flags always have bit 0x1 set.
     */
    override fun invoke(p1: Composer, p2: Int) = DefaultImage(
        data, modifier, errorResource, placeHolderResource, contentDescription,
        contentScale, cookie, onState, p1, updateChangedFlags(`$changed` or 0x1), `$default`,
    )
}

package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/**
 * Calls DefaultImage again with its stored arguments. The lowest changed bit is set to force the
 * call before updateChangedFlags runs, while default and the nullable resources pass through.
 */
internal class DefaultImageRecompose(
    private val data: Any,
    private val modifier: Modifier,
    private val errorResource: Int?,
    private val placeHolderResource: Int?,
    private val contentDescription: String,
    private val contentScale: ContentScale,
    private val changed: Int,
    private val default: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DefaultImage(
            data = data,
            modifier = modifier,
            errorResource = errorResource,
            placeHolderResource = placeHolderResource,
            contentDescription = contentDescription,
            contentScale = contentScale,
            changed = updateChangedFlags(changed or 1),
            default = default
        )
    }

}

package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Calls DefaultIcon again with its stored arguments, setting the lowest changed bit to force the
 * call; default is passed on as given.
 */
internal class DefaultIconRecompose(
    private val drawableResId: Int,
    private val modifier: Modifier,
    private val description: String,
    private val changed: Int,
    private val default: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DefaultIcon(
            drawableResId = drawableResId,
            modifier = modifier,
            description = description,
            changed = updateChangedFlags(changed or 1),
            default = default
        )
    }
    
}

package com.mimeza.fromm.common.compose.components.figures

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class DefaultIconTintContent(
    private val tint: Long,
    private val drawableResId: Int,
    private val modifier: Modifier,
    private val contentDescription: String,
    private val `$changed`: Int,
    private val `$default`: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Calls the DefaultIcon overload whose first argument is the Long tint. p2 is ignored and the
     * flags always have bit 0x1.
     */
    override fun invoke(p1: Composer, p2: Int) =
        DefaultIcon(
            tint, drawableResId, modifier, contentDescription, p1,
            updateChangedFlags(`$changed` or 0x1), `$default`,
        )
}

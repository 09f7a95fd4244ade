package com.mimeza.fromm.common.compose.components.figures

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class DefaultIconContent1(
    private val drawableResId: Int,
    private val `$changed`: Int,
    private val `$default`: Int,
    private val modifier: Modifier,
    private val description: String
) : Function2<Composer, Int, Unit> {

    /**
     * The call order differs from the constructor: drawableResId, modifier, description. p2 is
     * ignored and bit 0x1 is always set.
     */
    override fun invoke(p1: Composer, p2: Int) =
        DefaultIcon(drawableResId, modifier, description, p1, updateChangedFlags(`$changed` or 0x1), `$default`)
}

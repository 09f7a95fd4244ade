package com.mimeza.fromm.common.compose.components.header

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class DefaultTextHeaderContent(
    private val `$changed`: Int,
    private val `$default`: Int,
    private val modifier: Modifier,
    private val title: String,
    private val subTitle: String?,
) : Function2<Composer, Int, Unit> {

    /**
     * The call order is title, subTitle, modifier, unlike the constructor. p2 is ignored and bit
     * 0x1 is always set.
     */
    override fun invoke(p1: Composer, p2: Int) =
        DefaultTextHeader(
            title, subTitle, modifier,
            p1, updateChangedFlags(`$changed` or 0x1), `$default`,
        )
}

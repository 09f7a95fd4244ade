package com.mimeza.fromm.common.compose.components.figures

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class CircularImageContent(
    private val imageUrl: String,
    private val modifier: Modifier,
    private val errorResource: Int?,
    private val placeHolderResource: Int?,
    private val cookie: String,
    private val `$changed`: Int,
    private val `$default`: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Calls CircularImage again with the stored arguments and ignores p2. Bit 0x1 is always set on
     * the passed flags, so this call is never skipped.
     */
    override fun invoke(p1: Composer, p2: Int) =
        CircularImage(
            imageUrl, modifier, errorResource, placeHolderResource,
            cookie, p1, updateChangedFlags(`$changed` or 0x1), `$default`,
        )
}

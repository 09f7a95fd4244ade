package com.mimeza.fromm.common.compose.components.progress

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class LoadingSpinnerContent(
    private val modifier: Modifier,
    private val `$changed`: Int,
    private val `$default`: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Calls LoadingSpinner with the stored modifier. p2 is ignored, and flag bit 0x1 is always
     * set.
     */
    override fun invoke(p1: Composer, p2: Int) =
        LoadingSpinner(modifier, p1, updateChangedFlags(`$changed` or 0x1), `$default`)
}

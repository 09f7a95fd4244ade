package com.mimeza.fromm.common.compose.components.checkbox

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-invokes CircleCheckItem with the captured arguments on recomposition.
internal class CircleCheckItemRestart(
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val modifier: Modifier,
    private val isChecked: Boolean
) : Function2<Composer?, Int, Unit> {
    override public fun invoke(composer: Composer?, changed: Int) {
        // The flags and composer come before modifier and isChecked here, unlike the other
        // restarts. Bit 0 forces the body to run.
        CircleCheckItem(
            updateChangedFlags(changedFlags or 0b0001),
            defaultFlags,
            composer,
            modifier,
            isChecked
        )
    }
}

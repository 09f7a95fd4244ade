package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Re-runs [VerticalSpacer] with the captured arguments when its scope recomposes. */
internal class VerticalSpacerLambda(
    private val changed: Int,
    private val height: Float,
) : Function2<Composer, Int, Any> {
    override fun invoke(p1: Composer, p2: Int): Any {
        // Only height is passed on; bit 0x1 forces execution, and p2 plays no part.
        VerticalSpacer(height, p1, updateChangedFlags(changed or 0x1))
        return Unit
    }
}

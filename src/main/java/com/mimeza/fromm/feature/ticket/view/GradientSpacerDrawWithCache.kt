/*
 * Builds a two-stop brush between color and r_2.f, then returns b applied to a
 * GradientSpacerDrawContent that holds it.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.ui.graphics.r_2
import gradient.GradientBrushes

private class GradientSpacerDrawWithCache(
    private val reverse: Boolean,
    private val color: Long,
) : (androidx.compose.ui.draw.c_2) -> Any {
    override operator fun invoke(`$this$drawWithCache`: androidx.compose.ui.draw.c_2): Any {
        // With reverse true, color sits at stop 1.0 and r_2.f at 0.0; false swaps them.
        val brush = if (reverse) {
            GradientBrushes.fromColorStops(
                0.0f to r_2(r_2.f),
                1.0f to r_2(color),
            )
        } else {
            GradientBrushes.fromColorStops(
                0.0f to r_2(color),
                1.0f to r_2(r_2.f),
            )
        }

        return `$this$drawWithCache`.b(GradientSpacerDrawContent(brush))
    }
}

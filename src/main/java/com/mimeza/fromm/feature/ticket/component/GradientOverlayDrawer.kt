/*
 * A draw-cache callback. Each call builds a gradient brush from two stops at 0 and 1. One stop
 * uses the packed `color` and the other Color.h. The brush is wrapped in BrushDrawAction with 2
 * and passed to the scope's `a` method, whose result is returned.
 */
package com.mimeza.fromm.feature.ticket.component

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Color
import com.mimeza.fromm.feature.live.component.BrushDrawAction

// Two-stop gradient; `reversed` puts the given color at the end instead of the start.
class GradientOverlayDrawer(
    private val reversed: Boolean,
    private val color: Long
) : (CacheDrawScope) -> Any? {
    override fun invoke(scope: CacheDrawScope): Any? {
        val ds = scope
        // The stop positions are 0 for the start and 1 for the end.
        val startCenterTwo = 0.0f
        val endCenterTwo = 1.0f
        return ds.a(
            BrushDrawAction(
                if (reversed) {
                    androidx.compose.foundation.gestures.d_2.f(
                        Pair(startCenterTwo, Color(Color.h.toULong())),
                        Pair(endCenterTwo, Color(color.toULong()))
                    )
                } else {
                    androidx.compose.foundation.gestures.d_2.f(
                        Pair(startCenterTwo, Color(color.toULong())),
                        Pair(endCenterTwo, Color(Color.h.toULong()))
                    )
                },
                2
            )
        )
    }
}

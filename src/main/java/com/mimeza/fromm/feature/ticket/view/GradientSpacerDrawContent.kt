/*
 * Draws one rectangle with the captured brush; GradientSpacerDrawWithCache builds both that brush
 * and this drawer.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.ui.graphics.B_2
import androidx.compose.ui.node.D_2
import drawing.DrawScopeRects

private class GradientSpacerDrawContent(
    private val brush: B_2,
) : (D_2) -> Unit {
    override operator fun invoke(`$this$onDrawWithContent`: D_2) {
        DrawScopeRects.drawRect(`$this$onDrawWithContent`, brush, 0L, 0L, 0.0f, null, 0, 126)
    }
}

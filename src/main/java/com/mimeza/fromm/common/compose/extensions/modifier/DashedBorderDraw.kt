/*
 * Builds a modifier that, on each draw, turns the shape's outline at the current size into a path
 * and strokes it with a dash pattern over the content.
 */
package com.mimeza.fromm.common.compose.extensions.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * Draws the content, then a dashed outline of shape on top of it.
 */
fun Modifier.dashedBorder(
    shape: Shape,
    strokeWidth: Dp,
    dashWidth: Dp,
    gapWidth: Dp,
    cap: StrokeCap,
    color: Color,
): Modifier = drawWithContent {
    val outline = shape.createOutline(size, layoutDirection, this)
    val path = Path()
    // Only rectangle and rounded outlines become paths; any other outline, such as
    // Outline.Generic, throws NoWhenBranchMatchedException.
    when (outline) {
        is Outline.Rectangle -> path.addRect(outline.rect)
        is Outline.Rounded -> path.addRoundRect(outline.roundRect)
        else -> throw NoWhenBranchMatchedException()
    }

    val strokePx = strokeWidth.toPx()
    // Dash then gap in pixels, phase 0: at density 2, 4dp and 2dp give 8px on, 4px off from the
    // path start.
    val intervals = floatArrayOf(dashWidth.toPx(), gapWidth.toPx())
    val pathEffect = PathEffect.dashPathEffect(intervals, 0f)

    val stroke = Stroke(strokePx, cap = cap, pathEffect = pathEffect)
    // Draw the content first, then the dashed outline on top of it
    drawContent()
    drawPath(path, color, 1f, stroke)
}

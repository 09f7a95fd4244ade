/*
 * Builds a modifier that draws straight lines behind the content along the chosen edges, each
 * spanning the full width or height; inside moves each line inward by half the stroke.
 */
package com.mimeza.fromm.common.compose.extensions.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

fun Modifier.partialBorder(
    strokeWidth: Dp,
    color: Color,
    drawTop: Boolean = false,
    drawBottom: Boolean = false,
    drawStart: Boolean = false,
    drawEnd: Boolean = false,
    inside: Boolean = false,
): Modifier = drawBehind {
    val strokePx = strokeWidth.toPx()
    // When drawn inside, lines are shifted by half the stroke so they stay within the bounds
    val halfStrokePx = strokePx / 2f
    val w = size.width
    val h = size.height

    if (drawTop) {
        val y = if (inside) halfStrokePx else 0f
        drawLine(color, Offset(0f, y), Offset(w, y), strokePx)
    }

    if (drawBottom) {
        // With a 4px stroke on a 100px-tall box, inside puts the line at y 98 so it covers 96 to
        // 100; otherwise it sits at 100 and half falls outside.
        val y = if (inside) h - halfStrokePx else h
        drawLine(color, Offset(0f, y), Offset(w, y), strokePx)
    }

    if (drawStart) {
        val x = if (inside) halfStrokePx else 0f
        drawLine(color, Offset(x, 0f), Offset(x, h), strokePx)
    }

    if (drawEnd) {
        val x = if (inside) w - halfStrokePx else w
        drawLine(color, Offset(x, 0f), Offset(x, h), strokePx)
    }
}

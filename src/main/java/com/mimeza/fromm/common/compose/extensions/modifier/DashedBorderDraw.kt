package com.mimeza.fromm.common.compose.extensions.modifier

import android.graphics.DashPathEffect

import androidx.compose.ui.graphics.E
import androidx.compose.ui.graphics.K_2
import androidx.compose.ui.graphics.h_2
import androidx.compose.ui.graphics.y_2
import androidx.compose.ui.node.D_2

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda

import w.d_2

internal class DashedBorderDraw(
  shape: d_2,
  private val strokeWidth: Float,
  private val dashWidth: Float,
  private val gapWidth: Float,
  private val cap: Int,
  private val color: Long
) : Lambda<Any>(1), Function1<Any?, Any> {

  private val shape: K_2 = shape

  override fun invoke(p1: Any?): Any {
    val drawScope = p1 as D_2
    // The outline is rebuilt on every draw pass from the current draw scope, so it is never cached
    // between frames.
    val outline = shape.a(drawScope.a.g(), drawScope.layoutDirection, drawScope)
    val path = y_2.g()
    // Only these two outline kinds are drawn; any other kind throws instead of silently drawing
    // nothing.
    when (outline) {
      is androidx.compose.ui.graphics.D_2 -> path.a(outline.e)
      is E -> path.b(outline.e)
      else -> throw NoWhenBranchMatchedException()
    }

    val strokePx = drawScope.T(strokeWidth)
    // Dash and gap use the same density conversion as the stroke, so 4 and 2 give repeating 4-on,
    // 2-off segments in pixels.
    val intervals = floatArrayOf(drawScope.T(dashWidth), drawScope.T(gapWidth))
    // Phase 0 starts the pattern with a full dash at the path's first point.
    val pathEffect = h_2(DashPathEffect(intervals, 0f))

    val stroke = H.h_2(strokePx, cap = cap, pathEffect = pathEffect)
    // Draw the content first, then the dashed outline on top of it
    drawScope.b()
    drawScope.e(path, color, 1f, stroke, null, 3)
    return Unit
  }
}

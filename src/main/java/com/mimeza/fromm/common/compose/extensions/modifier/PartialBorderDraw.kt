package com.mimeza.fromm.common.compose.extensions.modifier

import G.f_2

import H.d_2

import h5.l_2

import kotlin.jvm.internal.Lambda

/**
 * Each enabled side is a separate straight line in the same color and width; any mix of the four
 * flags is allowed, including none.
 */
internal class PartialBorderDraw(
  private val strokeWidth: Float,
  private val drawTop: Boolean,
  private val color: Long,
  private val inside: Boolean,
  private val drawBottom: Boolean,
  private val drawStart: Boolean,
  private val drawEnd: Boolean
) : Lambda<Any>(1), Function1<Any?, Any> {
  override fun invoke(p1: Any?): Any {
    val drawScope = p1 as d_2

    val strokePx = drawScope.T(strokeWidth)
    // When drawn inside, lines are shifted by half the stroke so they stay within the bounds
    val halfStrokePx = strokePx / 2f

    // With strokePx 4 and inside set, the top line sits at y 2, so its 4 px band covers 0 to 4.
    // Otherwise it sits on the edge and half of it falls outside.
    if (drawTop) {
      d_2.Y(
        drawScope,
        color,
        if (inside) l_2.c(0f, halfStrokePx) else l_2.c(0f, 0f),
        if (inside) l_2.c(f_2.d(drawScope.g()), halfStrokePx) else l_2.c(f_2.d(drawScope.g()), 0f),
        strokePx
      )
    }

    if (drawBottom) {
      d_2.Y(
        drawScope,
        color,
        if (inside) l_2.c(
          0f,
          f_2.b(drawScope.g()) - halfStrokePx
        ) else l_2.c(0f, f_2.b(drawScope.g())),
        if (inside) l_2.c(
          f_2.d(drawScope.g()),
          f_2.b(drawScope.g()) - halfStrokePx
        ) else l_2.c(f_2.d(drawScope.g()), f_2.b(drawScope.g())),
        strokePx
      )
    }

    // Start always uses x 0 and end the far edge; layout direction is never consulted.
    if (drawStart) {
      d_2.Y(
        drawScope,
        color,
        if (inside) l_2.c(halfStrokePx, 0f) else l_2.c(0f, 0f),
        if (inside) l_2.c(halfStrokePx, f_2.b(drawScope.g())) else l_2.c(
          0f,
          f_2.b(drawScope.g())
        ),
        strokePx
      )
    }

    if (drawEnd) {
      d_2.Y(
        drawScope,
        color,
        if (inside) l_2.c(
          f_2.d(drawScope.g()) - halfStrokePx,
          0f
        ) else l_2.c(f_2.d(drawScope.g()), 0f),
        if (inside) l_2.c(
          f_2.d(drawScope.g()) - halfStrokePx,
          f_2.b(drawScope.g())
        ) else l_2.c(f_2.d(drawScope.g()), f_2.b(drawScope.g())),
        strokePx
      )
    }

    return Unit
  }
}

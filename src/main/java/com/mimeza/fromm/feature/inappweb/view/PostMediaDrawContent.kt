/*
 * Draw callback for post media: it calls the scope's b() every time. Only for DimmedPostMedia does
 * it also paint a translucent rectangle that matches the painter's image once that image is fitted
 * and centered in the area.
 */
package com.mimeza.fromm.feature.inappweb.view

import G.f_2
import H.d_2
import I.b_2
import androidx.compose.ui.graphics.y_2
import androidx.compose.ui.layout.Q_2
import androidx.compose.ui.layout.n_2
import androidx.compose.ui.node.D_2
import coil.compose.g_2
import coil.compose.j
import com.mimeza.fromm.feature.inappweb.browser.DimmedPostMedia
import com.mimeza.fromm.feature.inappweb.browser.PostMedia
import h5.l_2
import kotlin.jvm.internal.Lambda
import s.a_2

internal class PostMediaDrawContent(
    private val media: PostMedia,
    private val painter: j,
) : Lambda<Unit>(1), (D_2) -> Unit {

    override fun invoke(drawScope: D_2) {
        drawScope.b()
        if (media is DimmedPostMedia) {
            // The painter's state value must be a g_2 or the cast throws. A null a() result means
            // no overlay is drawn.
            val currentPainter: b_2? = (painter.M.value as g_2).a()
            val sz = if (currentPainter != null) f_2(currentPainter.h()) else null
            if (sz != null) {
                val size = drawScope.a.g()
                // Fit the painter's intrinsic size into the draw area, keeping its aspect ratio.
                val scale = Math.min(f_2.d(size) / f_2.d(sz.a), f_2.b(size) / f_2.b(sz.a))
                val scaleFactor = n_2.a(scale, scale)
                val w = Q_2.a(scaleFactor) * f_2.d(sz.a)
                val hCurrent = Q_2.b(scaleFactor) * f_2.b(sz.a)
                val drawSize = a_2.a(w, hCurrent)
                // Example: an area of 200 by 100 and a painter of 100 by 100 give a scale of
                // min(2, 1) = 1, a 100 by 100 rectangle, and an offset of (50, 0).
                val half = 2f
                // Half-transparent black rectangle centered over the fitted image.
                d_2.a0(drawScope, y_2.c(0x80000000L), l_2.c((f_2.d(size) - f_2.d(drawSize)) / half, (f_2.b(size) - f_2.b(drawSize)) / half), drawSize, 0f, 0, 120)
            }
        }
    }
}

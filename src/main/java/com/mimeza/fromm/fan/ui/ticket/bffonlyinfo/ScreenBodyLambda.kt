/*
 * Draws the screen body inside the given padding: it sets flag bits for paddingValues, then either
 * skips or renders BFFOnlyArtiInfoContent. The content's modifier is j.b with a colour read from
 * ThemeLocals.localColors, then the padding, then p.c.
 */
package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import androidx.compose.foundation.e
import androidx.compose.foundation.layout.p
import com.mimeza.fromm.common.compose.theme.ThemeLocals
import com.microsoft.clarity.i1.j
import com.microsoft.clarity.k0.x
import com.microsoft.clarity.o1.j0
import com.microsoft.clarity.wl.d
import com.microsoft.clarity.x0.g

internal class ScreenBodyLambda(
    private val uiState: d,
) : Function3<x, g, Int, Unit> {
    override fun invoke(
        paddingValues: x,
        composer: g,
        changed: Int
    ) {
        var dirty = changed
        if (changed and 0x0e == 0) {
            dirty = dirty or if ((composer as androidx.compose.runtime.d).g(paddingValues)) 0x04 else 0x02
        }
        // Trace: changed 0x10 with g false gives dirty 0x12, which may skip; g true (0x14) or bit
        // 0x01 set (0x13) forces rendering.
        if (dirty and 0x5b != 0x12 || !(composer as androidx.compose.runtime.d).B()) {
            val modifier = j.b
            val colorsLocal = ThemeLocals.localColors
            // The cast throws unless the localColors value is a com.microsoft.clarity.kg.a.
            val colors = (composer as androidx.compose.runtime.d).m(colorsLocal) as com.microsoft.clarity.kg.a
            BFFOnlyArtiInfoContent(
                modifier = androidx.compose.foundation.layout.b.l(
                    e.d(modifier, colors.i(), j0.a_2),
                    paddingValues,
                ).m(p.c),
                uiState = uiState,
                composer = composer,
                changed = 0x0,
            )
        } else {
            (composer as androidx.compose.runtime.d).P()
        }
    }
}

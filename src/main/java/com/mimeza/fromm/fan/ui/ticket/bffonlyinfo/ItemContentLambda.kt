/*
 * Draws one grid cell: it folds flag bits for the scope and the index into dirty, then either
 * skips or shows a FigureImage for items[index].
 */
package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import androidx.compose.runtime.d
import com.mimeza.fromm.common.compose.components.figures.FigureImage
import com.microsoft.clarity.m0.l
import com.microsoft.clarity.qi.a2
import com.microsoft.clarity.x0.g

class ItemContentLambda(
    private val items: List<a2>,
) : Function4<l, Int, g, Int, Unit> {
    override fun invoke(
        itemScope: l,
        index: Int,
        composer: g,
        changed: Int
    ) {
        var dirty = changed
        if (changed and 0x0e == 0) {
            dirty = dirty or if ((composer as d).g(itemScope)) 0x04 else 0x02
        }
        if (changed and 0x70 == 0) {
            // Trace: changed 0x80 with g and e both false gives dirty 0x92, which passes the skip
            // test; changed 0 never can.
            dirty = dirty or if ((composer as d).e(index)) 0x20 else 0x10
        }
        // Skip when neither the scope nor the index changed.
        if (dirty and 0x2db == 0x92 && (composer as d).B()) {
            (composer as d).P()
        } else {
            // An index outside items throws IndexOutOfBoundsException here.
            val item = items[index]
            FigureImage(
                contentDescription = item.name,
                imageUrl = item.imageUrl,
            )
        }
    }
}

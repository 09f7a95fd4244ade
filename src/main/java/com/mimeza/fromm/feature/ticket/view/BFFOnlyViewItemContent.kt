/*
 * Draws one grid cell by taking the Arti at the given index and showing its image and name through
 * FigureIcons with the default description. Before that, it folds the results of the composer's f
 * and d checks into a dirty value, which decides between drawing the cell and calling N.
 */
package com.mimeza.fromm.feature.ticket.view

import com.mimeza.fromm.common.compose.components.figures.FigureIcons
import androidx.compose.foundation.lazy.grid.m_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import figure.FigureDefaults
import model.Arti

private class BFFOnlyViewItemContent(
    private val items: List<Arti>,
) : (m_2, Int, h_2?, Int) -> Unit {
    override operator fun invoke(`$this$items`: m_2, index: Int, composer: h_2?, `$force`: Int) {
        var `$dirty` = `$force`
        if ((`$force` and 14) == 0) {
            `$dirty` = `$dirty` or if ((composer as l_2).f(`$this$items`)) 4 else 2
        }
        if ((`$force` and 112) == 0) {
            // With force = 0 and both checks false, dirty ends as 2 or 16 = 18; 18 and 731 is 18,
            // not 146, so the cell is drawn without consulting A.
            `$dirty` = `$dirty` or if ((composer as l_2).d(index)) 32 else 16
        }
        // Skip the item when its inputs are unchanged and the composer allows skipping
        if ((`$dirty` and 731) != 146 || !(composer as l_2).A()) {
            if (androidx.compose.runtime.m_2.L()) {
                androidx.compose.runtime.m_2.c0(
                    "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:461)",
                )
            }

            // An index outside items throws here.
            val item = items[index]
            FigureIcons(
                imageUrl = item.image,
                modifier = null,
                title = item.name,
                description = FigureDefaults.DEFAULT_DESCRIPTION,
                painter = null,
                contentScale = null,
                composer = composer,
                changed = 0,
                mask = 50,
            )
            // b0 runs under the same L() condition that guarded c0 above.
            if (androidx.compose.runtime.m_2.L()) {
                androidx.compose.runtime.m_2.b0()
            }
        } else {
            (composer as l_2).N()
        }
    }
}

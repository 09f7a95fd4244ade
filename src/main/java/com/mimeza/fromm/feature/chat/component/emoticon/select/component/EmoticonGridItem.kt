/*
 * Renders one cell of a lazy emoticon grid: invoke gets the cell index, looks up the EmoticonItem,
 * shows its thumbnail or image, and makes the cell clickable through an EmoticonTagClickAction
 * around onItemClick and the item. The action is stored in the composer and built again only when
 * composer.g(onItemClick) or composer.i(item) is true, or when the stored value is
 * androidx.compose.runtime.i.a. Every row except the last gets bottom spacing.
 */
package com.mimeza.fromm.feature.chat.component.emoticon.select.component

import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.lazy.grid.k_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.ui.p_2
import functions.ComposeScreen
import image.EffectiveThemeDarkColors
import kotlin.math.ceil
import kotlin.math.floor
import model.EmoticonItem

class EmoticonGridItem(
    @JvmField val columns: Int,
    @JvmField val items: List<*>,
    @JvmField val onItemClick: Function1<*, *>
) : ComposeScreen {

    override fun invoke(
        scope: k_2,
        index: Int,
        composer: j,
        changed: Int
    ): Any {
        composer as n_2

        // If the 0x30 bits are unset, they are filled from composer.e(index): 0x20 when it returns
        // true, otherwise 0x10. A value the caller already set in those bits is kept.
        val changedSecond = if ((changed and 0x30) == 0) {
            changed or if (composer.e(index)) 0x20 else 0x10
        } else changed

        if ((changedSecond and 0x91) == 0x90 && composer.y()) {
            composer.O()
        } else {
            val item = items[index] as EmoticonItem
            val itemSize = items.size.toFloat()
            val columnCount = columns.toFloat()
            val rowCount = ceil(itemSize / columnCount)
            // Example: 10 items in 4 columns gives rowCount ceil(2.5) = 3. Index 9 is in row
            // floor(2.25) + 1 = 3, so it is the last row and gets no bottom spacing.
            val isLastRow = floor(index / columnCount) + 1 == rowCount
            val url = item.getThumbnailOrImage()
            val base = p_2.b
            // Every row except the last gets bottom spacing.
            val modifier = b_2.g(
                (if (!isLastRow) {
                    b_2.u(base, 0.0f, 0.0f, 0.0f, 16f, 7)
                } else {
                    base
                }).j(U_2.a)
            )
            composer.U(1085365258)
            val changedArgs = composer.g(onItemClick) or composer.i(item)
            var clickAction = composer.I()
            if (changedArgs || clickAction === androidx.compose.runtime.i.a) {
                clickAction = EmoticonTagClickAction(onItemClick, item, 0)
                composer.f0(clickAction)
            }
            composer.p(false)
            EffectiveThemeDarkColors(
                0,
                composer,
                com.bumptech.glide.c_2.G(modifier, clickAction as Function0<*>),
                url
            )
        }
        return Unit
    }
}

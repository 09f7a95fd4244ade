package com.mimeza.fromm.fan.ui.home.friend.compose.components

import com.microsoft.clarity.iq.n
import com.microsoft.clarity.qi.y0
import com.microsoft.clarity.x0.g
import com.microsoft.clarity.x0.l
import com.microsoft.clarity.xp.m
import kotlin.jvm.internal.Lambda

/**
 * Calls the list item view for [y0] again with the captured item, [onClick] and changed flags.
 */
internal class FrommChannelBasicListItemContent(
    internal val item: y0,
    internal val onClick: com.microsoft.clarity.iq.a<*>,
    internal val changed: Int
) : Lambda<m>(2), n<g, Int, m> {
    /**
     * The force argument is unused. The item and onClick pass through unchanged, and the flags
     * gain bit 0, so changed = 2 becomes 3.
     */
    override fun invoke(composer: g, force: Int): m {
        FrommChannelComponents.FrommChannelBasicListItem(item, onClick, composer, l.m(changed or 1))
        return m.a
    }
}

package com.mimeza.fromm.fan.ui.home.friend.compose.components

import com.microsoft.clarity.i1.l
import com.microsoft.clarity.iq.n
import com.microsoft.clarity.x0.g
import com.microsoft.clarity.xp.m
import kotlin.jvm.internal.Lambda

/**
 * Calls the list divider view again with the captured modifier, changed flags and default mask.
 */
internal class FrommListDividerContent(
    internal val modifier: l,
    internal val changed: Int,
    internal val default: Int
) : Lambda<m>(2), n<g, Int, m> {
    /**
     * The force argument is unused. In this file l names the modifier type, so x0.l is written out
     * in full.
     */
    override fun invoke(composer: g, force: Int): m {
        // Only changed gains bit 0. The default value passes on unchanged.
        FrommChannelComponents.FrommListDivider(modifier, composer, com.microsoft.clarity.x0.l.m(changed or 1), default)
        return m.a
    }
}

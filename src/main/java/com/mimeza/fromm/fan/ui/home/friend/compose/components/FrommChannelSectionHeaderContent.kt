/*
 * Keeps a section header's arrow handler and changed flags, so that invoke can call
 * FrommChannelComponents.FrommChannelSectionHeader again with them.
 */
package com.mimeza.fromm.fan.ui.home.friend.compose.components

import com.microsoft.clarity.iq.n
import com.microsoft.clarity.x0.g
import com.microsoft.clarity.x0.l
import com.microsoft.clarity.xp.m
import kotlin.jvm.internal.Lambda

/**
 * Calls the section header again with the captured [onClickArrowRight] and changed flags.
 */
internal class FrommChannelSectionHeaderContent(
    changed: Int,
    onClickArrowRight: com.microsoft.clarity.iq.a<*>
) : Lambda<m>(2), n<g, Int, m> {
    /**
     * The constructor takes changed first, but the call below passes the handler first, so the
     * arguments must be given in that order.
     */
    internal val onClickArrowRight: com.microsoft.clarity.iq.a<*> = onClickArrowRight
    internal val changed: Int = changed

    override fun invoke(composer: g, force: Int): m {
        // Setting the lowest bit turns a changed value of 2 into 3 before l.m receives it.
        FrommChannelComponents.FrommChannelSectionHeader(onClickArrowRight, composer, l.m(changed or 1))
        return m.a
    }
}

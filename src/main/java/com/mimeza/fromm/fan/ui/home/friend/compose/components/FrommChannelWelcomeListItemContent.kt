package com.mimeza.fromm.fan.ui.home.friend.compose.components

import com.microsoft.clarity.iq.n
import com.microsoft.clarity.x0.g
import com.microsoft.clarity.x0.l
import com.microsoft.clarity.xp.m
import kotlin.jvm.internal.Lambda

/**
 * Calls the list item view for FROMM Channel again with the captured [onClick] and changed flags.
 */
internal class FrommChannelWelcomeListItemContent(
    changed: Int,
    onClick: com.microsoft.clarity.iq.a<*>
) : Lambda<m>(2), n<g, Int, m> {
    /**
     * The constructor takes changed first, while the list item takes onClick first. Keep that
     * order where this is built.
     */
    internal val onClick: com.microsoft.clarity.iq.a<*> = onClick
    internal val changed: Int = changed

    /**
     * The force argument is unused, and the flags gain bit 0: 4 becomes 5.
     */
    override fun invoke(composer: g, force: Int): m {
        FrommChannelComponents.FrommChannelWelcomeListItem(onClick, composer, l.m(changed or 1))
        return m.a
    }
}

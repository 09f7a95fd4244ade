package com.mimeza.fromm.fan.ui.home.friend.compose.components

import com.microsoft.clarity.iq.n
import com.microsoft.clarity.x0.g
import com.microsoft.clarity.x0.l
import com.microsoft.clarity.xp.m
import kotlin.jvm.internal.Lambda

/**
 * Calls the text view of the FROMM Channel empty view again with the captured changed flags.
 */
internal class FrommChannelWelcomeTextViewContent(
    internal val changed: Int
) : Lambda<m>(2), n<g, Int, m> {
    /**
     * The force argument is unused. Only the captured flags reach the view, with bit 0 set, so
     * changed = 0 becomes 1.
     */
    override fun invoke(composer: g, force: Int): m {
        FrommChannelComponents.FrommChannelWelcomeTextView(composer, l.m(changed or 1))
        return m.a
    }
}

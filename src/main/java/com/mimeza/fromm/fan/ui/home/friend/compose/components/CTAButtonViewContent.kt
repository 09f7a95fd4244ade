package com.mimeza.fromm.fan.ui.home.friend.compose.components

import com.microsoft.clarity.iq.n
import com.microsoft.clarity.x0.g
import com.microsoft.clarity.x0.l
import com.microsoft.clarity.xp.m
import kotlin.jvm.internal.Lambda

/**
 * Calls the CTA button view again with the given composer and the captured changed flags.
 */
internal class CTAButtonViewContent(
    internal val changed: Int
) : Lambda<m>(2), n<g, Int, m> {
    /**
     * The force argument is unused. The captured flags go on with bit 0 set, so changed = 4
     * becomes 5.
     */
    override fun invoke(composer: g, force: Int): m {
        FrommChannelComponents.CTAButtonView(composer, l.m(changed or 1))
        return m.a
    }
}

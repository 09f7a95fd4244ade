package com.mimeza.fromm.fan.ui.home.friend.compose.components

import com.microsoft.clarity.xp.m
import kotlin.jvm.internal.Lambda

/**
 * Click handler of the section header.
 * Callback [onClickArrowRight] is invoked when the header is clicked.
 */
internal class FrommChannelSectionHeaderOnClick(
    internal val onClickArrowRight: com.microsoft.clarity.iq.a<*>
) : Lambda<m>(0), com.microsoft.clarity.iq.a<m> {
    /**
     * Whatever onClickArrowRight returns is dropped, so any callback type fits. This always yields
     * m.a.
     */
    override fun invoke(): m {
        onClickArrowRight.invoke()
        return m.a
    }
}

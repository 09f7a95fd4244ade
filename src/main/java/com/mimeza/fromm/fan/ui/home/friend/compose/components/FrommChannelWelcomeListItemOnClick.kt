package com.mimeza.fromm.fan.ui.home.friend.compose.components

import com.microsoft.clarity.xp.m
import kotlin.jvm.internal.Lambda

/**
 * Click handler of the list item view for FROMM Channel.
 * Callback [onClick] is invoked when item is clicked.
 */
internal class FrommChannelWelcomeListItemOnClick(
    internal val onClick: com.microsoft.clarity.iq.a<*>
) : Lambda<m>(0), com.microsoft.clarity.iq.a<m> {
    /**
     * Whatever onClick returns is dropped, so any callback type fits. This always yields m.a.
     */
    override fun invoke(): m {
        onClick.invoke()
        return m.a
    }
}

/*
 * Keeps the profile URL, name, description and changed flags from one call, so that invoke can
 * call FrommChannelComponents.ChannelInfoContainer again with those same values.
 */
package com.mimeza.fromm.fan.ui.home.friend.compose.components

import com.microsoft.clarity.iq.n
import com.microsoft.clarity.x0.g
import com.microsoft.clarity.x0.l
import com.microsoft.clarity.xp.m
import kotlin.jvm.internal.Lambda

/**
 * Calls the channel's info container again with the captured values and changed flags.
 */
internal class ChannelInfoContainerContent(
    internal val profileUrl: String,
    internal val name: String,
    internal val description: String,
    internal val changed: Int
) : Lambda<m>(2), n<g, Int, m> {
    override fun invoke(composer: g, force: Int): m {
        // The lowest bit of changed is always set before it goes through l.m, for example 4
        // becomes 5 and 5 stays 5.
        FrommChannelComponents.ChannelInfoContainer(profileUrl, name, description, composer, l.m(changed or 1))
        return m.a
    }
}

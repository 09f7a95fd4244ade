/*
 * Repeats a ProfileButtonView call against the supplied Composer, using its captured modifier,
 * channel and message buttons, theme and flags. The channel button is typed as BaseFragment. The
 * changed value is sent with its low bit forced on.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import theme.Theme

private class ProfileButtonViewContent(val modifier: Modifier, val channelButton: BaseFragment, val messageButton: MessageButton, val theme: Theme, val changed: Int, val defaultBits: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        ProfileButtonView(modifier = modifier, channelButton = channelButton, messageButton = messageButton, theme = theme, composer = p0, changed = updateChangedFlags(changed or 1), defaultBits = defaultBits)
    }
}

/*
 * Stores every argument of one ArtiProfileView call and repeats that call when invoked with a
 * Composer, so the same content can be drawn again with the values it captured. The Int argument
 * of invoke is ignored. The captured changed and changedExtra flags are passed through
 * updateChangedFlags before the call.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import channel.SubscribedChannel
import profile.Profile
import theme.Theme

private class ArtiProfileViewContent(val modifier: Modifier, val profile: Profile, val profileUrl: String, val backgroundUrl: String, val profileName: String, val subscribedChannel: SubscribedChannel, val showMessageButton: Boolean, val theme: Theme, val onClickClose: () -> Unit, val onClickCopy: () -> Unit, val onClickMore: () -> Unit, val onClickFavorite: () -> Unit, val onClickBackground: () -> Unit, val onClickProfile: () -> Unit, val onClickChannel: () -> Unit, val onClickMessage: () -> Unit, val changed: Int, val changedExtra: Int, val defaultBits: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // changed has its lowest bit forced on before conversion, changedExtra is converted as
        // stored, and defaultBits is forwarded untouched.
        ArtiProfileView(modifier = modifier, profile = profile, profileUrl = profileUrl, backgroundUrl = backgroundUrl, profileName = profileName, subscribedChannel = subscribedChannel, showMessageButton = showMessageButton, theme = theme, onClickClose = onClickClose, onClickCopy = onClickCopy, onClickMore = onClickMore, onClickFavorite = onClickFavorite, onClickBackground = onClickBackground, onClickProfile = onClickProfile, onClickChannel = onClickChannel, onClickMessage = onClickMessage, composer = p0, changed = updateChangedFlags(changed or 1), changedExtra = updateChangedFlags(changedExtra), defaultBits = defaultBits)
    }
}

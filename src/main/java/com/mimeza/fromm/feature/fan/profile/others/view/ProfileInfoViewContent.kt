/*
 * Repeats one ProfileInfoView call on the supplied Composer with the stored modifier, image URL,
 * name, status message and profile click handler. The Int argument of invoke is ignored, and
 * changed is passed with its lowest bit forced on.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class ProfileInfoViewContent(val modifier: Modifier, val imageUrl: String, val name: String, val statusMessage: String, val onClickProfile: () -> Unit, val changed: Int, val defaultBits: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        ProfileInfoView(modifier = modifier, imageUrl = imageUrl, name = name, statusMessage = statusMessage, onClickProfile = onClickProfile, composer = p0, changed = updateChangedFlags(changed or 1), defaultBits = defaultBits)
    }
}

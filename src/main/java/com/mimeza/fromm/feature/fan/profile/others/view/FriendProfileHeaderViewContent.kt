/*
 * Stores the profile, modifier, copy, close, more and favorite callbacks, and the flags of one
 * FriendProfileHeaderView call. It then repeats that call with the Composer passed to invoke,
 * which ignores its Int argument and forces the lowest bit of changed.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import profile.Profile

private class FriendProfileHeaderViewContent(val modifier: Modifier, val profile: Profile, val onClickCopy: () -> Unit, val onClickClose: () -> Unit, val onClickMore: () -> Unit, val onClickFavorite: () -> Unit, val changed: Int, val defaultBits: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        FriendProfileHeaderView(modifier = modifier, profile = profile, onClickCopy = onClickCopy, onClickClose = onClickClose, onClickMore = onClickMore, onClickFavorite = onClickFavorite, composer = p0, changed = updateChangedFlags(changed or 1), defaultBits = defaultBits)
    }
}

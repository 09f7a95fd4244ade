/*
 * Captures the arguments of one ProfileEditView call, two nullable strings and four click
 * callbacks, so the view can be invoked again with the same values.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ProfileEditViewRecompose(
    private val profileUrl: String?,
    private val username: String?,
    private val onClickProfile: () -> Unit,
    private val onClickBackground: () -> Unit,
    private val onClickEditPhoto: () -> Unit,
    private val onClickEditBackground: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer?, Int) -> Unit {
    /**
     * Nullable profileUrl and username are forwarded as stored; the Int argument is not read, and
     * changed gets bit 0 set before updateChangedFlags.
     */
    override fun invoke(
        composer: Composer?,
        ignored: Int,
    ) {
        ProfileEditView(
            profileUrl = profileUrl,
            username = username,
            onClickProfile = onClickProfile,
            onClickBackground = onClickBackground,
            onClickEditPhoto = onClickEditPhoto,
            onClickEditBackground = onClickEditBackground,
            changed = updateChangedFlags(changed or 1),
            defaults = defaults,
            composer = composer,
        )
    }
}

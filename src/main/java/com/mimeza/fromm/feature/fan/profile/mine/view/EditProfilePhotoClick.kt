/*
 * Wraps a ProfileAction callback as a no-argument click handler; each invocation forwards the
 * EditProfilePhoto action to it.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.EditProfilePhoto
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ProfileAction

private class EditProfilePhotoClick(
    private val onClick: (ProfileAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(EditProfilePhoto)
    }
}

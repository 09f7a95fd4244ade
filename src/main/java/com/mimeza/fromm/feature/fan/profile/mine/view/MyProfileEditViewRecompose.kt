/*
 * Holds the arguments of one MyProfileEditView call so the view can be invoked again later with
 * the same modifier, profile state, callback and flags.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ProfileAction
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.ProfileState

private class MyProfileEditViewRecompose(
    private val modifier: Modifier,
    private val profile: ProfileState,
    private val onClick: (ProfileAction) -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer?, Int) -> Unit {
    /**
     * The second Int argument is not read; the stored changed value gets bit 0 set and passes
     * through updateChangedFlags, and defaults is forwarded unchanged.
     */
    override fun invoke(
        composer: Composer?,
        ignored: Int,
    ) {
        MyProfileEditView(
            modifier = modifier,
            profile = profile,
            onClick = onClick,
            changed = updateChangedFlags(changed or 1),
            defaults = defaults,
            composer = composer,
        )
    }
}

/*
 * Composable lambda re-invoking EditBirthdayScreen with the captured view model, birthday,
 * navigation and default flags, passing the captured changed flags with the lowest bit set through
 * updateChangedFlags; the incoming Int is ignored.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class EditBirthdayScreenComposable(
    private val viewModel: EditBirthdayViewModel,
    private val birthday: String,
    private val navigation: (EditBirthdayEffect.Navigation) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        EditBirthdayScreen(viewModel, birthday, navigation, p1, updateChangedFlags(changed or 0x1), defaultFlags)
    }
}

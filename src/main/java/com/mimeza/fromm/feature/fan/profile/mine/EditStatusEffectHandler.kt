package com.mimeza.fromm.feature.fan.profile.mine

import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.profile.mine.screen.editstatus.StatusSavedEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.StatusSavedLaunchEffect

/**
 * Hands the saved status to the view model shared with the profile screen, then pops back to that
 * screen.
 */
internal class EditStatusEffectHandler(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : (StatusSavedEffect) -> Unit {
    override fun invoke(p1: StatusSavedEffect) {
        myProfileViewModel.sendEffect(StatusSavedLaunchEffect(p1.status))
        navController.popBackStack()
    }
}

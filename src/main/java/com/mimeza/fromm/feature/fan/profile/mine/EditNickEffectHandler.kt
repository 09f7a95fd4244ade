package com.mimeza.fromm.feature.fan.profile.mine

import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.profile.mine.screen.editnick.NickSavedEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.NickSavedLaunchEffect

/**
 * Hands the saved nick to the view model shared with the profile screen, then pops back to that
 * screen.
 */
internal class EditNickEffectHandler(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : (NickSavedEffect) -> Unit {
    override fun invoke(p1: NickSavedEffect): Unit {
        myProfileViewModel.sendEffect(NickSavedLaunchEffect(p1.nick))
        navController.popBackStack()
    }
}

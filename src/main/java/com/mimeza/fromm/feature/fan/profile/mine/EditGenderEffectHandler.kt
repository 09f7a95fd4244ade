package com.mimeza.fromm.feature.fan.profile.mine

import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.profile.mine.screen.editgender.GenderPickedEffect
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.GenderSavedEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel

/**
 * Hands the picked gender to the view model shared with the profile screen, then pops back to that
 * screen.
 */
internal class EditGenderEffectHandler(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : (GenderPickedEffect) -> Unit {
    override fun invoke(p1: GenderPickedEffect) {
        myProfileViewModel.sendEffect(GenderSavedEffect(p1.gender))
        navController.popBackStack()
    }
}

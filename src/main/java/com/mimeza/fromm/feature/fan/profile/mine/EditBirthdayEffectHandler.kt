package com.mimeza.fromm.feature.fan.profile.mine

import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday.BirthdayPickedEffect
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.BirthdaySavedEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel

/**
 * Sends the picked birthday to the view model shared with the profile screen, then pops the edit
 * screen to return there.
 */
internal class EditBirthdayEffectHandler(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : (BirthdayPickedEffect) -> Unit {
    override fun invoke(p1: BirthdayPickedEffect) {
        if (p1 is BirthdayPickedEffect) {
            myProfileViewModel.sendEffect(BirthdaySavedEffect(p1.birthday))
            navController.popBackStack()
        }
    }
}

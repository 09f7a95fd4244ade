/*
 * Finishes the birthday editor in two steps. The birthday carried by the navigation effect is sent
 * to the profile view model as OnChangedBirthday, and then the edit screen is popped off the back
 * stack.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday.EditBirthdayEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnChangedBirthday
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel

internal class EditBirthdayEffectHandler(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : (EditBirthdayEffect.Navigation) -> Unit {
    override fun invoke(p1: EditBirthdayEffect.Navigation) {
        if (p1 is EditBirthdayEffect.Navigation) {
            // The action is sent before the pop, so the view model already holds the new value
            // when the profile screen returns to the top.
            myProfileViewModel.handleAction(OnChangedBirthday(p1.birthday))
            navController.popBackStack()
        }
    }
}

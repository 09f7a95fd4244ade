/*
 * Closes the status editor. The effect's status is forwarded as OnChangedStatus to the profile
 * view model, and then the back stack is popped.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusBackEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnChangedStatus

internal class EditStatusEffectHandler(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : (EditStatusBackEffect) -> Unit {
    override fun invoke(p1: EditStatusBackEffect) {
        // The update goes out before the pop, so the profile screen resumes with the new status
        // already submitted.
        myProfileViewModel.handleAction(OnChangedStatus(p1.status))
        navController.popBackStack()
    }
}

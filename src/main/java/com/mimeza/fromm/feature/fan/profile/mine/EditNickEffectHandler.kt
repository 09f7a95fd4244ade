/*
 * Closes the nickname editor. It passes editedNick to the profile view model as OnChangedNick and
 * then pops the editor off the back stack.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.NavigateBackAction
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnChangedNick

internal class EditNickEffectHandler(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : (NavigateBackAction) -> Unit {
    override fun invoke(p1: NavigateBackAction): Unit {
        // The saved value is the edited nick carried by the action, not the nick the screen opened
        // with.
        myProfileViewModel.handleAction(OnChangedNick(p1.editedNick))
        navController.popBackStack()
    }
}

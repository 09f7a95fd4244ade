/*
 * Handles navigation effects from the gender editor. Only a BackEffect saves a gender, and every
 * effect that reaches it closes the editor.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.BackEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.EditGenderEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnChangedGender
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel

internal class EditGenderEffectHandler(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : (EditGenderEffect.Navigation) -> Unit {
    override fun invoke(p1: EditGenderEffect.Navigation) {
        // Any other Navigation effect skips the OnChangedGender update but still reaches the
        // popBackStack call below, which runs in all cases.
        if (p1 is BackEffect) myProfileViewModel.handleAction(OnChangedGender(p1.gender))
        navController.popBackStack()
    }
}

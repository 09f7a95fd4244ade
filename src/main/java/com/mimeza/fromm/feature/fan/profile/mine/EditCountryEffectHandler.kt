/*
 * Finishes the country editor. The effect's code is forwarded to the profile view model as
 * OnChangedCountry, and then the editor is popped.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry.EditCountryEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnChangedCountry
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel

internal class EditCountryEffectHandler(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : (EditCountryEffect.Navigation) -> Unit {
    override fun invoke(p1: EditCountryEffect.Navigation): Unit {
        // The update is sent unconditionally, before the pop, so every Navigation effect from the
        // country screen saves its code.
        myProfileViewModel.handleAction(OnChangedCountry(p1.code))
        navController.popBackStack()
    }
}

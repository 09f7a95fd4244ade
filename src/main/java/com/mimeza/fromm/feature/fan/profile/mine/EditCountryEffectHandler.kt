package com.mimeza.fromm.feature.fan.profile.mine

import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry.CountryPickedEffect
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.CountrySavedEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel

/**
 * Hands the picked country to the view model shared with the profile screen, then pops back to
 * that screen.
 */
internal class EditCountryEffectHandler(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : (CountryPickedEffect) -> Unit {
    override fun invoke(p1: CountryPickedEffect): Unit {
        myProfileViewModel.sendEffect(CountrySavedEffect(p1.country))
        navController.popBackStack()
    }
}

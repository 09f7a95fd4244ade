package com.mimeza.fromm.feature.fan.profile.mine

import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.profile.mine.screen.editphone.PhoneSubmitEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.PhoneSavedEffect

/**
 * Carries all three phone fields back to the profile view model, then pops the edit screen.
 */
internal class EditPhoneEffectHandler(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : (PhoneSubmitEffect) -> Unit {
    override fun invoke(p1: PhoneSubmitEffect) {
        if (p1 is PhoneSubmitEffect) {
            myProfileViewModel.sendEffect(PhoneSavedEffect(p1.phone, p1.phoneCountryCode, p1.phoneCountryCodeNumber))
            navController.popBackStack()
        }
    }
}

/*
 * Finishes the phone editor. It sends phone, country code and country code number together as one
 * OnChangedPhone action, then pops the editor.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.ToBack
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnChangedPhone

internal class EditPhoneEffectHandler(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : (ToBack) -> Unit {
    override fun invoke(p1: ToBack) {
        if (p1 is ToBack) {
            // The three values are passed positionally, so reordering the OnChangedPhone
            // parameters would silently swap them.
            myProfileViewModel.handleAction(OnChangedPhone(p1.phone, p1.phoneCountryCode, p1.phoneCountryCodeNumber))
            navController.popBackStack()
        }
    }
}

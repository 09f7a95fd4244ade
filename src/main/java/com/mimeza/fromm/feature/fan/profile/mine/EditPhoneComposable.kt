/*
 * Renders the phone edit destination. It reads the phone number, the country code and the country
 * code number as three separate string arguments and passes them to EditPhoneScreen together with
 * a handler that saves all three.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.common.ui.extension.requireStringArg
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.EditPhoneScreen
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel

internal class EditPhoneComposable(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * The keys read here must match the placeholders in the editphone route and the query names
     * built in MyProfileEffectHandler. Note that phoneCountryCodeNumber is passed into the
     * parameter phoneCountryCodeNum.
     */
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ): Unit = EditPhoneScreen(
        phone = navBackStackEntry.requireStringArg("phone"),
        phoneCountryCode = navBackStackEntry.requireStringArg("phoneCountryCode"),
        phoneCountryCodeNum = navBackStackEntry.requireStringArg("phoneCountryCodeNumber"),
        effectHandler = EditPhoneEffectHandler(myProfileViewModel, navController)
    )
}

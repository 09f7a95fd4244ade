/*
 * Renders the country edit destination. It takes the country string argument from the back stack
 * entry, shows EditCountryScreen with it, and gives that screen a handler that saves the selection
 * and navigates back.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.common.ui.extension.requireStringArg
import com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry.EditCountryScreen
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel

/**
 * The view model and controller are kept only so that each composition can build an
 * EditCountryEffectHandler wired to them.
 */
internal class EditCountryComposable(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * The country value is read as a plain string because the route in MyProfileNavGraph declares
     * no typed arguments.
     */
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ): Unit = EditCountryScreen(
        country = navBackStackEntry.requireStringArg("country"),
        effectHandler = EditCountryEffectHandler(myProfileViewModel, navController)
    )
}

/*
 * Renders the gender edit destination. The route carries the gender as an enum ordinal in text
 * form, which is parsed back to an Int for EditGenderScreen. A handler that saves the choice and
 * pops back goes with it.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.common.ui.extension.requireStringArg
import com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.EditGenderScreen
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel

internal class EditGenderComposable(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Example: MyProfileEffectHandler navigates to editgender?gender=2, so the argument arrives as
     * the string 2 and toInt yields 2. Text that is not a number makes toInt throw
     * NumberFormatException.
     */
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ): Unit = EditGenderScreen(
        gender = navBackStackEntry.requireStringArg("gender").toInt(),
        effectHandler = EditGenderEffectHandler(myProfileViewModel, navController)
    )
}

/*
 * Renders the birthday edit destination. It reads the birthday string from the back stack entry
 * and passes it to EditBirthdayScreen. It also passes a handler that reports the chosen date to
 * the shared profile view model and returns to the profile.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.common.ui.extension.requireStringArg
import com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday.EditBirthdayScreen
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel

/**
 * Both fields are shared with the handler it builds, so the editor writes into the same view model
 * the profile screen reads.
 */
internal class EditBirthdayComposable(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * A new stateless handler is created each time this content is composed, so nothing carries
     * over between compositions.
     */
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ): Unit = EditBirthdayScreen(
        birthday = navBackStackEntry.requireStringArg("birthday"),
        effectHandler = EditBirthdayEffectHandler(myProfileViewModel, navController)
    )
}

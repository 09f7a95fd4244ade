/*
 * Renders the status edit destination. The status argument is URL-decoded once more because it was
 * encoded twice before navigating, and then it is shown in EditStatusScreen with a handler that
 * stores the result and goes back.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.common.ui.extension.requireStringArg
import com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusScreen
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

internal class EditStatusComposable(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Example: the status a&b is sent as a%2526b. Navigation yields a%26b and URLDecoder gives
     * a&b, so the ampersand never splits the route query.
     */
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ): Unit = EditStatusScreen(
        status = URLDecoder.decode(navBackStackEntry.requireStringArg("status"), StandardCharsets.UTF_8.toString()),
        effectHandler = EditStatusEffectHandler(myProfileViewModel, navController)
    )
}

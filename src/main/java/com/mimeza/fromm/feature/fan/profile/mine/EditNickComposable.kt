/*
 * Renders the nickname edit destination. The nick argument still holds one layer of percent
 * encoding after navigation, so it is URL-decoded here before EditNickScreen shows it. The handler
 * given to the screen saves the edited nick and pops back.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.common.ui.extension.requireStringArg
import com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.EditNickScreen
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

internal class EditNickComposable(
    private val myProfileViewModel: MyProfileViewModel,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Example: the nick a b becomes a+b and then a%2Bb when it is sent. Navigation turns that back
     * into a+b, and URLDecoder then yields a b.
     */
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ): Unit = EditNickScreen(
        nick = URLDecoder.decode(navBackStackEntry.requireStringArg("nick"), StandardCharsets.UTF_8.toString()),
        effectHandler = EditNickEffectHandler(myProfileViewModel, navController)
    )
}

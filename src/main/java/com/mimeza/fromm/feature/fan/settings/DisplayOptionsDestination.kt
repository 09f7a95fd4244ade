/*
 * Renders the display-options settings screen inside a navigation graph and turns each event the
 * screen sends back into a route change on the shared NavHostController. The class is itself a
 * composable function of the animation scope and back-stack entry, so an instance can be passed
 * where a destination's content lambda is expected. On each composition it takes its view model
 * from Hilt, hands it to the screen, and sends events back out through the when block.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.OpenArtiTheme
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.GoBack
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.GoToChatFontSize
import displayoptionsui.DisplayOptionsScreen
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.DisplayOptionsViewModel
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.GoToScreenMode

class DisplayOptionsDestination(
    private val navController: NavHostController,
) :
    @Composable
    (
        AnimatedContentScope,
        NavBackStackEntry,
    ) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // hiltViewModel resolves against the current ViewModelStoreOwner, which inside a NavHost
        // is this back-stack entry, so the same view model is returned across recompositions.
        val viewModel = hiltViewModel<DisplayOptionsViewModel>()
        DisplayOptionsScreen(
            viewModel = viewModel,
            onEvent = {
                when (it) {
                    OpenArtiTheme -> {
                        navController.navigate("arti-theme")
                    }
                    is GoToChatFontSize -> {
                        // The chosen size travels as its name in the font query argument, so the
                        // chat-font-size route must declare that argument to read it back.
                        navController.navigate(
                            "chat-font-size?font=${it.fontSize.name}",
                        )
                    }
                    GoToScreenMode -> {
                        navController.navigate("screen-mode")
                    }
                    GoBack -> navController.popBackStack()
                }
            },
        )
    }
}

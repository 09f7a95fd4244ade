/*
 * Registers four composable destinations on a NavGraphBuilder: the launch screen, a goodbye
 * screen, an auto-renewal setting screen and an image viewer. The class is itself a
 * (NavGraphBuilder) -> Unit, so an instance can be passed wherever a graph builder lambda is
 * expected. For each route, invoke builds one content object from the constructor dependencies and
 * captures it in the composable lambda. That lambda forwards its AnimatedContentScope receiver,
 * the back stack entry, the current composer and 0 to the content object.
 */
package app.dispatch

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.chat.ChatRepository
import app.fandata.FanRepository
import app.image.ImageViewer
import app.nav.AppNavigator
import app.profile.ProfileRouteContent
import app.transitions.RouteTransition
import com.mimeza.fromm.fan.FanSession
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ArtiProfileViewModel
import com.mimeza.fromm.feature.inappweb.InAppWebLauncher
import h2.y_2

/**
 * onOpenProfile goes to the launch content and also to the image content, where it fills the
 * parameter named onBack.
 */
class FanProfileNavGraph(
    private val viewModel: ArtiProfileViewModel,
    private val userId: String,
    private val fromChat: Boolean,
    private val navController: y_2,
    private val fanSession: FanSession,
    private val webLauncher: InAppWebLauncher,
    private val navigatorProvider: AppNavigator,
    private val chatRepository: ChatRepository,
    private val fanRepository: FanRepository,
    private val onBack: (Any?) -> Unit,
    private val onOpenProfile: (Any?) -> Unit,
    private val imageLoader: ImageViewer,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        // The route contents take the composer explicitly.
        val launchContent = LaunchRouteContent(
            viewModel,
            userId,
            fromChat,
            navController,
            fanSession,
            webLauncher,
            navigatorProvider,
            chatRepository,
            fanRepository,
            onBack,
            onOpenProfile,
        )
        // No argument list is declared, so id and fromChat arrive as strings; for
        // launch/42?fromChat=true the content reads id "42" and parses "true" itself.
        navHost.composable(route = "launch/{id}?fromChat={fromChat}") { nav ->
            launchContent(this, nav, currentComposer, 0)
        }
        val goodbyeContent = BestFriendRouteContent(viewModel, navController, onBack, 0)
        navHost.composable(
            route = "best-friend-goodbye/{id}",
            enterTransition = RouteTransition(6),
            exitTransition = RouteTransition(7),
        ) { nav ->
            goodbyeContent(this, nav, currentComposer, 0)
        }
        val autoRenewalContent = ProfileRouteContent(userId, viewModel, navController, fanSession, onBack, 1)
        navHost.composable(
            route = "auto-renewal-setting/{id}",
            enterTransition = RouteTransition(8),
            exitTransition = RouteTransition(9),
        ) { nav ->
            autoRenewalContent(this, nav, currentComposer, 0)
        }
        // Declaring types makes the query values parse as one string and two booleans, so
        // image?url=u&downloadable=false&background=true yields the booleans false and true rather
        // than text.
        val arguments = listOf(
            navArgument("url") { type = NavType.StringType },
            navArgument("downloadable") { type = NavType.BoolType },
            navArgument("background") { type = NavType.BoolType },
        )
        val imageContent = ImageRouteContent(imageLoader, navController, onOpenProfile, 0)
        navHost.composable(
            route = "image?url={url}&downloadable={downloadable}&background={background}",
            arguments = arguments,
            enterTransition = RouteTransition(10),
            exitTransition = RouteTransition(11),
        ) { nav ->
            imageContent(this, nav, currentComposer, 0)
        }
    }
}

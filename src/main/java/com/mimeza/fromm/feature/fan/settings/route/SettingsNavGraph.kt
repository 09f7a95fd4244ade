/*
 * Registers the settings feature's destinations on a navigation graph builder: each route string
 * is bound to a content object built from the shared constructor dependencies, and most routes add
 * a horizontal slide transition. Because the class is itself a (NavGraphBuilder) -> Unit, an
 * instance can be handed straight to a NavHost as its graph builder, and invoke runs once per
 * graph build. Routes with a query part declare typed arguments that the navigation library parses
 * from the path.
 */
package com.mimeza.fromm.feature.fan.settings.route

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.SettingsActivity
import navigator.Navigator
import routecontent.MainRouteContent
import app.navigation.graph.MyEmoticonContent
import routecontent.NavControllerRouteContent
import app.navigation.graph.NavRouteContent
import routecontent.NavigateRouteContent
import app.navigation.graph.VersionComposableLambda
import url.UrlManager

/**
 * Constructor values are only forwarded into content objects and the class keeps no other state,
 * so every destination shares the same navController and callbacks.
 */
class SettingsNavGraph(
    val navController: NavHostController,
    val settingsStore: UrlManager,
    val fanRepository: ExternalLinkLauncher,
    val activity: SettingsActivity,
    val navigator: Navigator,
    val onNavigate: (Any?) -> Unit,
    val onFinish: (Any?) -> Unit,
) : (NavGraphBuilder) -> Unit {

    /**
     * Each route string here is the exact text that navigate calls must use, with any query
     * argument appended, as in "alarm?isPreviewed=true".
     */
    override fun invoke(navHostScope: NavGraphBuilder) {
        // No transitions are given for "main", so the NavHost-level defaults apply to it, unlike
        // every other route registered below.
        navHostScope.composable(
            route = "main",
            content = MainRouteContent(
                navController,
                settingsStore,
                fanRepository,
                activity,
                navigator,
                onNavigate,
                onFinish,
                0,
            ),
        )

        // latestVersion is a string query argument that reaches the destination through its back
        // stack entry arguments. The content shares its class with "arti-theme" and differs only
        // by the leading 1 versus 0.
        navHostScope.composable(
            route = "version?latestVersion={latestVersion}",
            arguments = listOf(
                navArgument("latestVersion") { type = NavType.StringType },
            ),
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = VersionComposableLambda(1, fanRepository, activity, navController, onNavigate),
        )

        // Only the enter and exit transitions are set; the pop transitions default to these, so
        // back navigation reuses the same slides.
        navHostScope.composable(
            route = "my-emoticon",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = MyEmoticonContent(
                fanRepository,
                navController,
                activity,
                settingsStore,
                onNavigate,
                onFinish,
            ),
        )

        // display-options, screen-mode, chat-font-size and alarm all build
        // NavControllerRouteContent with the same navController, so the integer 0 to 3 is the only
        // thing that separates their content.
        navHostScope.composable(
            route = "display-options",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = NavControllerRouteContent(navController, 0),
        )

        navHostScope.composable(
            route = "screen-mode",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = NavControllerRouteContent(navController, 1),
        )

        navHostScope.composable(
            route = "chat-font-size?font={font}",
            arguments = listOf(
                navArgument("font") { type = NavType.StringType },
            ),
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = NavControllerRouteContent(navController, 2),
        )

        navHostScope.composable(
            route = "arti-theme",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = VersionComposableLambda(0, fanRepository, activity, navController, onNavigate),
        )

        navHostScope.composable(
            route = "service-terms",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = NavRouteContent(
                fanRepository,
                activity,
                settingsStore,
                navController,
                0,
            ),
        )

        // isPreviewed is parsed as a Boolean, so the path must carry "true" or "false"; for
        // example, "alarm?isPreviewed=true" yields true.
        navHostScope.composable(
            route = "alarm?isPreviewed={isPreviewed}",
            arguments = listOf(
                navArgument("isPreviewed") { type = NavType.BoolType },
            ),
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = NavControllerRouteContent(navController, 3),
        )

        // isChinaEnabled is likewise a Boolean query argument parsed from the route.
        navHostScope.composable(
            route = "global-setting?isChinaEnabled={isChinaEnabled}",
            arguments = listOf(
                navArgument("isChinaEnabled") { type = NavType.BoolType },
            ),
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = NavigateRouteContent(
                onNavigate,
                navController,
                fanRepository,
            ),
        )

        // withdrawal reuses NavigateRouteContent with the same three dependencies as
        // global-setting but declares no arguments.
        navHostScope.composable(
            route = "withdrawal",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = NavigateRouteContent(
                fanRepository,
                navController,
                onNavigate,
            ),
        )
    }
}

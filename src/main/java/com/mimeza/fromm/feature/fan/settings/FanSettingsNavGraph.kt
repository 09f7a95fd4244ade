/*
 * Registers the fan settings screens on a navigation graph. The class is itself a function of
 * NavGraphBuilder, so it can be passed wherever a graph-building lambda is expected, and invoke
 * adds eleven routes in order. Each route's content lambda builds a new destination object from
 * the shared constructor values and calls it with the animated scope and the back stack entry. The
 * navigation controller reaches every destination, while the activity, dialog callback, URL
 * manager and link launcher reach only the screens that take them.
 */
package com.mimeza.fromm.feature.fan.settings

import android.app.Activity
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.dispatch.ProfileNavigator
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.fan.ExternalLinkLauncher
import links.UrlManager

class FanSettingsNavGraph(
    private val showDialog: (DialogState) -> Unit,
    private val navController: NavHostController,
    private val urlManager: UrlManager,
    private val appFeature: ExternalLinkLauncher,
    private val activity: Activity,
    private val fanProfileFeature: ProfileNavigator,
) :
    (NavGraphBuilder) -> Unit {
    /**
     * A fixed version string read by the main, version and arti-theme destinations, so changing it
     * changes what all three receive.
     */
    private val currentVersion = "1.25.1"

    override fun invoke(builder: NavGraphBuilder) {
        // The start route is the only one with no transitions of its own and the only place
        // fanProfileFeature is passed on. The destination object is rebuilt each time this lambda
        // runs, then invoked with this (the animated content scope) and it (the back stack entry).
        builder.composable("main", content = { SettingsMainContent(currentVersion, showDialog, navController, urlManager, appFeature, activity, fanProfileFeature)(this, it) })
        // The latestVersion query value is read as a string, so navigating to
        // version?latestVersion=X puts X in the back stack entry handed to VersionDestination.
        // Only enter and exit slides are set, and the library reuses them when the screen is
        // popped.
        builder.composable(
            "version?latestVersion={latestVersion}",
            arguments = listOf(navArgument("latestVersion") { type = NavType.StringType }),
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = { VersionDestination(activity, navController, currentVersion, appFeature)(this, it) },
        )
        builder.composable(
            "display-options",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = { DisplayOptionsDestination(navController)(this, it) },
        )
        builder.composable(
            "screen-mode",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = { ScreenModeContent(navController)(this, it) },
        )
        // The font value reaches ChatFontSizeContent only through the back stack entry, because
        // its constructor takes just the controller.
        builder.composable(
            "chat-font-size?font={font}",
            arguments = listOf(navArgument("font") { type = NavType.StringType }),
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = { ChatFontSizeContent(navController)(this, it) },
        )
        builder.composable(
            "arti-theme",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = { ArtiThemeComposable(currentVersion, showDialog, appFeature, activity, navController)(this, it) },
        )
        builder.composable(
            "service-terms",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = { ServiceTermsComposable(appFeature, activity, urlManager, navController)(this, it) },
        )
        // Unlike the two string arguments above, isPreviewed here and isChinaEnabled on the next
        // route are declared through BoolArgument instead of NavType.StringType.
        builder.composable(
            "alarm?isPreviewed={isPreviewed}",
            arguments = listOf(navArgument("isPreviewed", BoolArgument)),
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = { AlarmComposable(navController)(this, it) },
        )
        builder.composable(
            "global-setting?isChinaEnabled={isChinaEnabled}",
            arguments = listOf(navArgument("isChinaEnabled", BoolArgument)),
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = { GlobalSettingContent(navController)(this, it) },
        )
        builder.composable(
            "my-emoticon",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = { MyEmoticonContent(appFeature, activity, navController)(this, it) },
        )
        // Withdrawal gets the dialog callback and the link launcher but not the activity; apart
        // from this route, showDialog goes only to main and arti-theme.
        builder.composable(
            "withdrawal",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
            content = { WithdrawalDestination(showDialog, appFeature, navController)(this, it) },
        )
    }
}

package com.mimeza.fromm.feature.fan.settings

import collections.ListUtils
import android.app.Activity
import androidx.navigation.G_2
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.mimeza.fromm.fan.ExternalLinkLauncher
import features.FanProfileFeature
import urls.UrlManager

/**
 * Registers every fan settings screen on the builder it is given. Each screen receives the same
 * navController, so back and forward moves between them share one stack.
 */
class FanSettingsNavGraph(
    private val showDialog: (Dialog) -> Unit,
    private val navController: G_2,
    private val urlManager: UrlManager,
    private val appFeature: ExternalLinkLauncher,
    private val activity: Activity,
    private val fanProfileFeature: FanProfileFeature,
) :
    (NavGraphBuilder) -> Unit {
    /**
     * This one string is handed to the main, version and arti-theme screens, so they always show
     * the same version.
     */
    private val currentVersion = "1.25.1"

    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("main", content = MainContent(currentVersion, showDialog, navController, urlManager, appFeature, activity, fanProfileFeature))
        // The {latestVersion} placeholder and the navArgument name must match exactly, or the
        // argument is not read from the route.
        builder.composable(
            "version?latestVersion={latestVersion}",
            arguments = ListUtils.listOf(navArgument("latestVersion", LatestVersionArgument)),
            enterTransition = VersionEnterTransition,
            exitTransition = VersionExitTransition,
            content = VersionContent(activity, navController, currentVersion, appFeature),
        )
        builder.composable(
            "display-options",
            enterTransition = DisplayOptionsEnterTransition,
            exitTransition = DisplayOptionsExitTransition,
            content = DisplayOptionsContent(navController),
        )
        builder.composable(
            "screen-mode",
            enterTransition = ScreenModeEnterTransition,
            exitTransition = ScreenModeExitTransition,
            content = ScreenModeContent(navController),
        )
        // The route and its navArgument both name "font"; renaming one without the other breaks
        // argument lookup.
        builder.composable(
            "chat-font-size?font={font}",
            arguments = ListUtils.listOf(navArgument("font", FontArgument)),
            enterTransition = ChatFontSizeEnterTransition,
            exitTransition = ChatFontSizeExitTransition,
            content = ChatFontSizeContent(navController),
        )
        builder.composable(
            "arti-theme",
            enterTransition = ArtiThemeEnterTransition,
            exitTransition = ArtiThemeExitTransition,
            content = ArtiThemeContent(currentVersion, showDialog, appFeature, activity, navController),
        )
        builder.composable(
            "service-terms",
            enterTransition = ServiceTermsEnterTransition,
            exitTransition = ServiceTermsExitTransition,
            content = ServiceTermsContent(appFeature, activity, urlManager, navController),
        )
        // The "isPreviewed" query argument is declared through IsPreviewedArgument; keep its name
        // in step with the route string.
        builder.composable(
            "alarm?isPreviewed={isPreviewed}",
            arguments = ListUtils.listOf(navArgument("isPreviewed", IsPreviewedArgument)),
            enterTransition = AlarmEnterTransition,
            exitTransition = AlarmExitTransition,
            content = AlarmContent(navController),
        )
        builder.composable(
            "withdrawal",
            enterTransition = WithdrawalEnterTransition,
            exitTransition = WithdrawalExitTransition,
            content = WithdrawalContent(showDialog, appFeature, navController),
        )
    }
}

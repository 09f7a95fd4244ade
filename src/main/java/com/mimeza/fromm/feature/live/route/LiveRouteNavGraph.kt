/*
 * Implements a function over NavGraphBuilder so the NavHost can invoke it to add four live-feature
 * destinations. Each destination gets a content object built from a subset of the constructor's
 * dependencies, with onExit shared by all four and onClose shared by the two argument routes.
 */
package com.mimeza.fromm.feature.live.route

import android.app.Activity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import callbacks.PermissionRequester
import com.mimeza.fromm.feature.live.utils.CameraController
import com.mimeza.fromm.feature.live.utils.PlayerViewController
import core.LiveNavigator
import app.navigation.graph.NavRouteContent
import h2.y_2
import media.PlaybackArgs
import app.fan.nav.NavComposableContent
import transition.slideInHorizontalTransition
import transition.slideOutHorizontalTransition

/** Registers the live feature's destinations (access, setup, broadcast, playback) in the NavHost. */
@Suppress("ktlint:standard:function-naming")
class LiveRouteNavGraph(
    private val navigator: LiveNavigator,
    private val analytics: PermissionRequester,
    private val activity: Activity,
    private val navController: y_2,
    private val onExit: (Any?) -> Unit,
    private val liveUtils: CameraController,
    private val onClose: (Any?) -> Unit,
    private val liveRoomState: PlayerViewController,
    private val playbackArgs: PlaybackArgs,
) : (NavGraphBuilder) -> Unit {
    /**
     * Destinations are added in call order; a navigate call only resolves if its route matches one
     * of these patterns exactly.
     */
    override operator fun invoke(navScope: NavGraphBuilder) {
        // apply makes navScope the receiver, so the composable extension calls below register on
        // it without qualification.
        navScope.apply {
            // No transitions are given for access, so whatever defaults the NavHost uses apply
            // here.
            composable(
                route = "access",
                content =
                    NavComposableContent(
                        navigator,
                        analytics,
                        activity,
                        navController,
                        onExit,
                        2,
                    ),
            )

            // Only setup passes enter and exit transitions, supplied as function references to the
            // horizontal slide helpers.
            composable(
                route = "setup",
                enterTransition = ::slideInHorizontalTransition,
                exitTransition = ::slideOutHorizontalTransition,
                content =
                    NavRouteContent(
                        navigator,
                        activity,
                        navController,
                        onExit,
                    ),
            )

            // The query placeholders are filled from the navigated route; for example,
            // broadcast?channelId=5&liveRoomId=9 yields channelId "5" and liveRoomId "9" as string
            // arguments.
            composable(
                route = "broadcast?channelId={channelId}&liveRoomId={liveRoomId}",
                content =
                    NavRouteContent(
                        liveUtils,
                        activity,
                        onExit,
                        onClose,
                        2,
                    ),
            )

            // Playback repeats the broadcast argument pattern but builds its content from the
            // player state and playback args.
            composable(
                route = "playback?channelId={channelId}&liveRoomId={liveRoomId}",
                content =
                    NavComposableContent(
                        liveRoomState,
                        playbackArgs,
                        activity,
                        onExit,
                        onClose,
                        3,
                    ),
            )
        }
    }
}

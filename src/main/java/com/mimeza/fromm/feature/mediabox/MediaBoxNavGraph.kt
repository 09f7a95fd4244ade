/*
 * Declares the media box navigation graph on a NavGraphBuilder. It holds a box route and two
 * slider routes, for images and audio, that take a baseTime query argument. Each destination
 * builds its route object from the constructor values and invokes it with the animated scope and
 * back-stack entry. MediaBoxBoxNavHandler reaches the sliders by these same route strings, so a
 * rename must change both places.
 */
package com.mimeza.fromm.feature.mediabox

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.core.platform.media.AudioPlayer

internal class MediaBoxNavGraph(
    private val tabName: String,
    private val chatRoomId: String,
    private val onClickBack: () -> Unit,
    private val navController: NavController,
    private val appFeature: ExternalLinkLauncher,
    private val activity: Activity?,
    private val audioPlayer: AudioPlayer
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        navHost.apply {
            // The box route sets no enter or exit animation, while the two slider routes use the
            // shared ComposeNavTransitions ones.
            composable(
                route = "box",
                enterTransition = null,
                exitTransition = null,
            ) {
                // A new MediaBoxRouteBox is created each time this destination composes.
                MediaBoxRouteBox(
                    tabName,
                    chatRoomId,
                    onClickBack,
                    navController
                ).invoke(this, it)
            }

            // {baseTime} has no declared argument type, so it arrives as a string that the route
            // composable converts with toLong.
            composable(
                route = "image-slider?baseTime={baseTime}",
                enterTransition = ImageSliderEnterTransition,
                exitTransition = ImageSliderExitTransition
            ) {
                ImageSliderRouteComposable(
                    activity,
                    navController,
                    chatRoomId,
                    appFeature
                ).invoke(this, it)
            }

            composable(
                route = "audio-slider?baseTime={baseTime}",
                enterTransition = AudioSliderEnterTransition,
                exitTransition = AudioSliderExitTransition
            ) {
                // Only this destination receives audioPlayer; the image slider gets the activity
                // and link launcher instead.
                AudioSliderComposable(
                    chatRoomId,
                    audioPlayer,
                    navController
                ).invoke(this, it)
            }
        }
    }
}

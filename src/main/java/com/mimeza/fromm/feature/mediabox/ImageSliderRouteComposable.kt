/*
 * Shows the image slider destination in the media box graph. It reads baseTime from the back-stack
 * entry and shows ImageSliderScreen with isMediaBoxFeature set. Events go to
 * ImageSliderRouteNavHandler, which pops the stack or opens a video in another app.
 */
package com.mimeza.fromm.feature.mediabox

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.common.ui.extension.stringArgument
import com.mimeza.fromm.feature.mediabox.screen.imageslider.ImageSliderScreen

class ImageSliderRouteComposable(
    private val activity: Activity?,
    private val navController: NavController,
    private val chatRoomId: String,
    private val appFeature: ExternalLinkLauncher
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // toLong throws if the baseTime argument is not numeric. A null activity is passed through
        // as it is, and then video events start nothing. A new handler is built on each
        // composition.
        ImageSliderScreen(
            baseTime = entry.stringArgument("baseTime").toLong(),
            chatRoomId = chatRoomId,
            isMediaBoxFeature = true,
            onNav = ImageSliderRouteNavHandler(
                activity,
                navController,
                appFeature
            )
        )
    }
}

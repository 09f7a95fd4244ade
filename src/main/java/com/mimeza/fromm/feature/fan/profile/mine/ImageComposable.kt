/*
 * Shows a full-screen image through the media detail feature. It builds a MediaDetailRequest from
 * the image route's url, downloadable and background arguments, and wires back presses to
 * navigateUp.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.feature.mediadetail.MediaDetailFeatureImpl
import model.MediaDetailRequest

internal class ImageComposable(
    private val mediaDetailFeature: MediaDetailFeatureImpl,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Bundle.getBoolean returns false for a missing key, so the defaults of true and false apply
     * only when the arguments bundle itself is null. A null bundle or a missing url gives an empty
     * url.
     */
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ): Unit = (mediaDetailFeature as MediaDetailFeatureImpl).MediaDetailScreen(
        mediaDetailParam = MediaDetailRequest(
            url = navBackStackEntry.arguments?.getString("url").orEmpty(),
            downloadable = navBackStackEntry.arguments?.getBoolean("downloadable") ?: true,
            background = navBackStackEntry.arguments?.getBoolean("background") ?: false
        ),
        onClickBack = MediaDetailCloseAction(navController)
    )
}

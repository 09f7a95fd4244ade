/*
 * Shows the app version screen for one navigation destination and handles the events it sends
 * back. The current version comes from the constructor and the latest version from the back-stack
 * entry's arguments, and both go to the screen with a Hilt view model. An OpenStore event launches
 * the store listing through the held Activity, and a Close event pops this destination.
 */
package com.mimeza.fromm.feature.fan.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mimeza.fromm.feature.fan.settings.screen.version.Close
import com.mimeza.fromm.feature.fan.settings.screen.version.OpenStore
import com.mimeza.fromm.feature.fan.settings.screen.version.VersionScreen
import com.mimeza.fromm.feature.fan.settings.screen.version.VersionViewModel
import com.mimeza.fromm.fan.ExternalLinkLauncher

class VersionDestination(
    private val activity: Activity?,
    private val navController: NavHostController,
    private val currentVersion: String,
    private val appFeature: ExternalLinkLauncher,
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
        // A missing arguments bundle or a missing latestVersion key both fall back to an empty
        // string, so the screen always receives a non-null String.
        val latestVersion = it.arguments?.getString("latestVersion") ?: ""
        val viewModel = hiltViewModel<VersionViewModel>()
        VersionScreen(
            currentVersion = currentVersion,
            latestVersion = latestVersion,
            viewModel = viewModel,
            onEvent = {
                when (it) {
                    OpenStore -> {
                        // Opens the app's page in the Play Store app
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.fanapp")
                        // setPackage limits the view intent to the store app's package, so a
                        // browser or other handler is not offered the link.
                        intent.setPackage("com.android.vending")
                        // With a null activity the safe call skips the launch, and the OpenStore
                        // event then has no effect.
                        activity?.startActivity(intent)
                    }

                    // Close pops only this destination, so the user returns to whichever screen
                    // pushed the version route.
                    Close -> navController.popBackStack()
                }
            },
        )
    }
}

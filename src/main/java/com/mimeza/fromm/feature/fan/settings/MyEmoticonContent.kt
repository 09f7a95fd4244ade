package com.mimeza.fromm.feature.fan.settings

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.CloseScreen
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.MyEmoticonScreen
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.MyEmoticonViewModel
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.OpenStoreUrl

/** Body of the my emoticons destination: closing goes back, a pack's store page opens in the app's browser. */
internal class MyEmoticonContent(
    private val appFeature: ExternalLinkLauncher,
    private val activity: Activity,
    private val navController: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, it: NavBackStackEntry) {
        val viewModel = hiltViewModel<MyEmoticonViewModel>()
        MyEmoticonScreen(viewModel) { event ->
            when (event) {
                CloseScreen -> navController.popBackStack()
                // A pack without a store page has nowhere to go.
                is OpenStoreUrl -> event.url?.let { url -> appFeature.openUrl(url, activity) }
                else -> Unit
            }
        }
    }
}

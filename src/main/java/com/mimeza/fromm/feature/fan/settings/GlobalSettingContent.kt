package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.settings.screen.global.GlobalSettingViewModel
import routescreens.GlobalSettingsScreen

/**
 * Body of the global settings destination: the China optimization switch, opened on the route's
 * isChinaEnabled argument (false when absent).
 */
internal class GlobalSettingContent(
    private val navController: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, it: NavBackStackEntry) {
        val isChinaEnabled = it.arguments?.getBoolean("isChinaEnabled") ?: false
        val viewModel = hiltViewModel<GlobalSettingViewModel>()
        // A failed save leaves the switch where it was, so its effect needs nothing more here.
        GlobalSettingsScreen(viewModel, isChinaEnabled, onBack = { navController.popBackStack() }, onEffect = {})
    }
}

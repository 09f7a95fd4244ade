/*
 * Renders the screen-mode destination by getting a Hilt view model and passing it to
 * ScreenModeScreen. A ScreenModeNavigator wrapping the held NavController goes with it. Unlike the
 * font-size content, it reads no back-stack arguments.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.settings.screen.screenmode.ScreenModeScreen
import com.mimeza.fromm.feature.fan.settings.screen.screenmode.ScreenModeViewModel

internal class ScreenModeContent(
  private val navController: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(
    animatedContentScope: AnimatedContentScope,
    it: NavBackStackEntry,
  ) {
    val viewModel = hiltViewModel<ScreenModeViewModel>()
    // The screen's navigation events reach this NavController only through this navigator.
    val action = ScreenModeNavigator(navController = navController)
    ScreenModeScreen(vm = viewModel, action = action)
  }
}

/*
 * Renders the settings main destination. The constructor-held dependencies are bundled into a
 * SettingsMainNavigator, which turns screen actions into route pushes, external links, profile
 * opening or closing the activity. The version string and dialog callback go straight to
 * SettingsMainScreen, together with a Hilt view model.
 */
package com.mimeza.fromm.feature.fan.settings

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.dispatch.ProfileNavigator
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.screen.main.SettingsMainScreen
import com.mimeza.fromm.feature.fan.settings.screen.main.SettingsMainViewModel
import links.UrlManager

internal class SettingsMainContent(
  private val currentVersion: String,
  private val showDialog: (DialogState) -> Unit,
  private val navController: NavController,
  private val urlManager: UrlManager,
  private val appFeature: ExternalLinkLauncher,
  private val activity: Activity,
  private val fanProfileFeature: ProfileNavigator,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(
    animatedContentScope: AnimatedContentScope,
    it: NavBackStackEntry,
  ) {
    val viewModel = hiltViewModel<SettingsMainViewModel>()
    // The navigator gets the same controller and activity this content holds, so its route pushes
    // and activity.finish() act on this host.
    val action = SettingsMainNavigator(
      navController = navController,
      urlManager = urlManager,
      appFeature = appFeature,
      activity = activity,
      fanProfileFeature = fanProfileFeature,
    )
    SettingsMainScreen(
      currentVersion = currentVersion,
      vm = viewModel,
      action = action,
      showDialog = showDialog,
    )
  }
}

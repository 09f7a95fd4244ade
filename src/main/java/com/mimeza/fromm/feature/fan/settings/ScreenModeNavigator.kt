package com.mimeza.fromm.feature.fan.settings

import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.settings.screen.screenmode.ScreenModeNavEvent

internal class ScreenModeNavigator(
  private val navController: NavController,
) : Function1<ScreenModeNavEvent, Unit> {
  override fun invoke(nav: ScreenModeNavEvent) {
    // Only the ScreenModeNavEvent object triggers navController.popBackStack(); other events are ignored.
    if (nav == ScreenModeNavEvent) {
      navController.popBackStack()
    }
  }
}

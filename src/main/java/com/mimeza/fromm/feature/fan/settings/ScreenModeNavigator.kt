package com.mimeza.fromm.feature.fan.settings

import androidx.navigation.G_2
import com.mimeza.fromm.feature.fan.settings.screen.screenmode.ScreenModeNavEvent

internal class ScreenModeNavigator(
  private val navController: G_2,
) : Function1<ScreenModeNavEvent, Unit> {
  override fun invoke(nav: ScreenModeNavEvent) {
    // Only the ScreenModeNavEvent object triggers navController.o(); other events are ignored.
    if (nav == ScreenModeNavEvent) {
      navController.o()
    }
  }
}

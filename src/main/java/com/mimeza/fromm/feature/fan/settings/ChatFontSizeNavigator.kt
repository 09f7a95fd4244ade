package com.mimeza.fromm.feature.fan.settings

import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.settings.screen.fontsize.ChatFontSizeNavEvent

internal class ChatFontSizeNavigator(
  private val navController: NavController,
) : Function1<ChatFontSizeNavEvent, Unit> {
  override fun invoke(nav: ChatFontSizeNavEvent) {
    // Only the ChatFontSizeNavEvent object triggers navController.popBackStack(); other events are ignored.
    if (nav == ChatFontSizeNavEvent) {
      navController.popBackStack()
    }
  }
}

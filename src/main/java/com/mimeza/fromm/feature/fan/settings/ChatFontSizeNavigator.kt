package com.mimeza.fromm.feature.fan.settings

import androidx.navigation.G_2
import com.mimeza.fromm.feature.fan.settings.screen.fontsize.ChatFontSizeNavEvent

internal class ChatFontSizeNavigator(
  private val navController: G_2,
) : Function1<ChatFontSizeNavEvent, Unit> {
  override fun invoke(nav: ChatFontSizeNavEvent) {
    // Only the ChatFontSizeNavEvent object triggers navController.o(); other events are ignored.
    if (nav == ChatFontSizeNavEvent) {
      navController.o()
    }
  }
}

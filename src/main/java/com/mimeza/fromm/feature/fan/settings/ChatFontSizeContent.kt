/*
 * Renders the chat font-size destination. It reads the font argument from the back-stack entry and
 * gets a Hilt view model. It wraps the held NavController in a ChatFontSizeNavigator and hands all
 * three to ChatFontSizeScreen.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.settings.screen.fontsize.ChatFontSizeScreen
import com.mimeza.fromm.feature.fan.settings.screen.fontsize.ChatFontSizeViewModel

internal class ChatFontSizeContent(
  private val navController: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(
    animatedContentScope: AnimatedContentScope,
    it: NavBackStackEntry,
  ) {
    // A missing arguments bundle and a missing font key both fall back to an empty string.
    val defaultFont = it.arguments?.getString("font") ?: ""
    val viewModel = hiltViewModel<ChatFontSizeViewModel>()
    val action = ChatFontSizeNavigator(navController = navController)
    ChatFontSizeScreen(vm = viewModel, defaultFont = defaultFont, action = action)
  }
}

/*
 * Shows the alarm settings screen. It reads the isPreviewed flag from the entry's arguments, gets
 * an AlarmViewModel from Hilt and passes both to AlarmScreen with a handler that pops the back
 * stack.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.settings.screen.alarm.AlarmScreen
import com.mimeza.fromm.feature.fan.settings.screen.alarm.AlarmViewModel

internal class AlarmComposable(
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(
    animatedContentScope: AnimatedContentScope,
    it: NavBackStackEntry,
  ) {
    // If the arguments bundle is null, or it has no isPreviewed key, the flag is false.
    val isPreviewed = it.arguments?.getBoolean("isPreviewed") ?: false
    val viewModel = hiltViewModel<AlarmViewModel>()
    AlarmScreen(viewModel, isPreviewed, AlarmNavHandler(navController))
  }
}

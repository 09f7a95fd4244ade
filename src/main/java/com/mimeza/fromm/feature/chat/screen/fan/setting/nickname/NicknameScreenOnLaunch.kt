/*
 * Logs the given action once on first composition; the Unit key means a later, different action is
 * not logged.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun NicknameViewModel.onLaunch(action: NicknameAction) {
  LaunchedEffect(Unit) {
    logAction(action)
  }
}

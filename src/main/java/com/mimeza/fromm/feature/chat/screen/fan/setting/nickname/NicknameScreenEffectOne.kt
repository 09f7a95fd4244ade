/*
 * Collects the view model's effect flow within composition and passes each NicknameEvent item to
 * the given suspending callback.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.filterIsInstance

@Composable
internal fun CollectEffectsOne(
  viewModel: NicknameViewModel,
  effect: suspend (NicknameEvent) -> Unit,
) {
  // Keyed on the flow object, so collection restarts only if another effects flow is supplied.
  LaunchedEffect(viewModel.effects) {
    viewModel.effects.filterIsInstance<NicknameEvent>().collect { effect(it) }
  }
}

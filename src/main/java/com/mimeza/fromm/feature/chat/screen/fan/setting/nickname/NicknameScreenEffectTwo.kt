/*
 * Collects the view model's effect flow within composition and forwards only the unknown-error
 * effect to the given suspending callback.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.filterIsInstance

@Composable
internal fun CollectEffectsTwo(
  viewModel: NicknameViewModel,
  effect: suspend (NicknameEffect.UnknownError) -> Unit,
) {
  // Keyed on the flow, so recomposition does not start a second collector.
  LaunchedEffect(viewModel.effects) {
    viewModel.effects.filterIsInstance<NicknameEffect.UnknownError>().collect { effect(it) }
  }
}

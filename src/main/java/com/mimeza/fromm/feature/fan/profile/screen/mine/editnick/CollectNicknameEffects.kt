/*
 * Listens to the store's effects and forwards only NavigateBackAction values, which carry the
 * nickname to hand back, to a suspending handler.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance

internal suspend fun CoroutineScope.collectNicknameEffects(
    viewModel: NicknameStore,
    block: suspend (NavigateBackAction) -> Unit,
) {
  viewModel.effects
      .filterIsInstance<NavigateBackAction>()
      .collect { effect -> block(effect) }
}

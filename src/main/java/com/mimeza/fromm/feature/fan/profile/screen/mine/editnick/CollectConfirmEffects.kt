/*
 * Listens to the store's effects and passes only UnknownEffects, such as the unknown-error notice,
 * to a suspending handler.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance

internal suspend fun CoroutineScope.collectConfirmEffects(
    viewModel: NicknameStore,
    block: suspend (UnknownEffects) -> Unit,
) {
  viewModel.effects
      .filterIsInstance<UnknownEffects>()
      .collect { effect -> block(effect) }
}

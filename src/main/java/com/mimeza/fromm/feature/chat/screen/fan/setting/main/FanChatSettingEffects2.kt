package com.mimeza.fromm.feature.chat.screen.fan.setting.main

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.fan.ui.splash.EffectBlockWrapper
import kotlinx.coroutines.CoroutineScope

// Collects the view model's side effects and forwards them to [effect].
suspend fun <E> CoroutineScope.collectFanChatSettingEffects2(
    fanChatSettingViewModel: BaseViewModel<*, *, *>,
    effect: suspend (E) -> Unit
) {
    // Identical to the other variants apart from the collector, which here is
    // SecondEffectCollector.
    fanChatSettingViewModel.effects.collect(SecondEffectCollector(EffectBlockWrapper(10, effect)))
}

package com.mimeza.fromm.feature.chat.screen.fan.setting.main

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.fan.ui.splash.EffectBlockWrapper
import kotlinx.coroutines.CoroutineScope

// Collects the view model's side effects and forwards them to [effect].
suspend fun <E> CoroutineScope.collectFanChatSettingEffects1(
    fanChatSettingViewModel: BaseViewModel<*, *, *>,
    effect: suspend (E) -> Unit
) {
    // Differs from the other collectFanChatSettingEffects functions only in wrapping the block
    // with FirstEffectCollector.
    fanChatSettingViewModel.effects.collect(FirstEffectCollector(EffectBlockWrapper(10, effect)))
}

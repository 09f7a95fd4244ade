package com.mimeza.fromm.feature.live.screen.playback.agora

import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.FlowCollectorAdapter

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.sample

/**
 * 뷰모델의 [T] 타입 effect를 [periodMills] 간격으로 샘플링해 [block]에 전달.
 */
internal suspend inline fun <reified T> MviViewModel<*, *>.collectSampledEffects1(
    periodMills: Long,
    noinline block: suspend (T) -> Unit,
) = effects.filterIsInstance<T>().sample(periodMills).collect(FlowCollectorAdapter(19, block))

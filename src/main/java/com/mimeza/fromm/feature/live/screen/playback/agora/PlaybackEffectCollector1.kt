package com.mimeza.fromm.feature.live.screen.playback.agora

import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.FlowCollectorAdapter

import kotlinx.coroutines.flow.filterIsInstance

/**
 * 뷰모델의 effect 중 [T] 타입만 모아 [block]에 전달.
 */
internal suspend inline fun <reified T> MviViewModel<*, *>.collectPlaybackEffects1(
    noinline block: suspend (T) -> Unit,
) = effects.filterIsInstance<T>().collect(FlowCollectorAdapter(19, block))

/*
 * Collects the view model's effects, wrapping the given suspending block in collectors so each
 * navigation effect reaches it.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.fan.ui.splash.BlockCollector
import kotlin.coroutines.Continuation

@JvmSynthetic
internal suspend fun BaseViewModel<*, *>.collectEffects(block: Function2<NavigationEffect, Continuation<Unit>, Any>) {
  effects.collect(NavigationEffectCollector(BlockCollector(20, block)))
}

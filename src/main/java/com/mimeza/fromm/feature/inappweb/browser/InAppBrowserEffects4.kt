/*
 * Suspends while collecting the view model's effects, with block given to an EffectCollector
 * wrapped in ViewEventEffectCollector; only that wrapper differs between the sibling collectors.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.EffectCollector

public suspend fun <UiState : Any, SideEffect : Any, Action : Any> collectBrowserEffects4(viewModel: BaseViewModel<UiState, SideEffect, Action>, block: suspend (SideEffect) -> Unit) { viewModel.effects.collect(ViewEventEffectCollector(EffectCollector(15, block))) }

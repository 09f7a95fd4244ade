/*
 * When called with a coroutine scope, starts two main-dispatcher coroutines. One forwards the view
 * model's navigation effects to the callback and stops when the scope is cancelled. The other
 * sends the Init action once.
 */
package com.mimeza.fromm.feature.fan.settings.screen.screenmode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Composable Navigation Lifecycle 핸들러
 */
class ComposableLifecycleHandler(
    private val viewModel: ScreenModeViewModel,
    private val onNavigation: (ScreenModeEffect.Navigation) -> Unit
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        // 네비게이션 이펙트 수집 시작
        scope.launch(Dispatchers.Main.immediate) {
            // The cast in the lambda holds because NavigationEffectFilter passes on only
            // ScreenModeEffect.Navigation values.
            viewModel.effects.collect(
                NavigationEffectFilter(
                    FlowCollector { value -> onNavigation(value as ScreenModeEffect.Navigation) }
                )
            )
        }

        // 초기 액션 전송 시작
        scope.launch(Dispatchers.Main.immediate) {
            // On the main thread, immediate dispatch starts the collector first, so effects caused
            // by Init are not missed.
            viewModel.handleAction(ScreenModeAction.Init)
        }
    }
}

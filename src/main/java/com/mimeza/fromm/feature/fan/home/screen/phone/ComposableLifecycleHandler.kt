/*
 * A function object run with a coroutine scope. It passes the focus state's current value to m_2.c
 * and calls b on the handle when one was supplied. It then starts collecting navigationHandler's
 * effectFlow and forwards only PhoneEffect.Navigation values to onNavigate.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone

import androidx.compose.runtime.Z_2
import androidx.compose.ui.focus.m_2
import androidx.compose.ui.platform.K0_2
import androidx.compose.ui.platform.g0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Clears focus, hides the keyboard and collects navigation effects on the main thread.
 */
class ComposableLifecycleHandler(
    val disposableHandle: K0_2?,
    val navigationHandler: PhoneHomeViewModel,
    val onNavigate: (PhoneEffect.Navigation) -> Unit,
    val focusRequesterState: Z_2
) : (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope) {
        m_2.c(focusRequesterState.value as m_2)
        if (disposableHandle != null) {
            (disposableHandle as g0_2).b()
        }
        // Main.immediate starts the collector without a redispatch when the caller is already on
        // the main thread. Collection lasts until the scope is cancelled.
        scope.launch(Dispatchers.Main.immediate) {
            navigationHandler.effectFlow.filterIsInstance<PhoneEffect.Navigation>().collect { onNavigate(it) }
        }
    }
}

/*
 * Connects a LifecycleOwner to a Compose DisposableEffect. An observer is added to the owner's
 * lifecycle. Each event launches a coroutine in scope, and that coroutine hands the event to the
 * matching callback. The returned LifecycleDisposable removes the observer when the effect is
 * disposed, so callbacks stop when the effect leaves.
 */
package com.mimeza.fromm.core.platform.lifecycle

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * [owner] 의 lifecycle 에 옵저버를 붙이고, 각 이벤트를 [scope] 에서 실행한 코루틴으로 전달합니다.
 */
internal fun DisposableEffectScope.observeComposableLifecycle(
    owner: LifecycleOwner,
    scope: CoroutineScope,
    onCreate: (CoroutineScope) -> Unit,
    onStart: (CoroutineScope) -> Unit,
    onResume: (CoroutineScope) -> Unit,
    onPause: (CoroutineScope) -> Unit,
    onStop: (CoroutineScope) -> Unit,
    onDestroy: (CoroutineScope) -> Unit,
): DisposableEffectResult {
    // Callbacks run inside the launched coroutine rather than inside the observer call itself.
    // Each callback receives that coroutine's scope, so any work it launches becomes a child of
    // that coroutine.
    val observer = LifecycleEventObserver { _, event ->
        scope.launch {
            dispatchComposableLifecycleEvent(this, event, onCreate, onStart, onResume, onPause, onStop, onDestroy)
        }
    }
    // A newly added observer also receives the events that bring it up to the owner's current
    // state.
    owner.lifecycle.addObserver(observer)
    return LifecycleDisposable(owner, observer)
}

/**
 * dispose 시 [owner] 의 lifecycle 에서 [observer] 를 해제합니다.
 */
internal class LifecycleDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    /**
     * Without this call, the observer and its callbacks would stay registered on the owner after
     * the effect has left.
     */
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}

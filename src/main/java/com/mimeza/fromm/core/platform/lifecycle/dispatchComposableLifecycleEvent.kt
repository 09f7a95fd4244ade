/*
 * Runs exactly one of six callbacks for a lifecycle event and passes the scope to it. ON_ANY runs
 * none of them.
 */
package com.mimeza.fromm.core.platform.lifecycle

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * [event] 에 맞는 콜백을 [scope] 와 함께 호출합니다.
 */
internal fun dispatchComposableLifecycleEvent(
    scope: CoroutineScope,
    event: Lifecycle.Event,
    onCreate: (CoroutineScope) -> Unit,
    onStart: (CoroutineScope) -> Unit,
    onResume: (CoroutineScope) -> Unit,
    onPause: (CoroutineScope) -> Unit,
    onStop: (CoroutineScope) -> Unit,
    onDestroy: (CoroutineScope) -> Unit,
) {
    // The match is on the exact event, so each transition runs only its own callback.
    when (event) {
        Lifecycle.Event.ON_CREATE -> onCreate(scope)
        Lifecycle.Event.ON_START -> onStart(scope)
        Lifecycle.Event.ON_RESUME -> onResume(scope)
        Lifecycle.Event.ON_PAUSE -> onPause(scope)
        Lifecycle.Event.ON_STOP -> onStop(scope)
        Lifecycle.Event.ON_DESTROY -> onDestroy(scope)
        // ON_ANY has no callback of its own; this branch keeps the when exhaustive.
        Lifecycle.Event.ON_ANY -> Unit
    }
}

package com.mimeza.fromm.core.platform.lifecycle

/** 프로세스가 백그라운드로 간 시점. */
internal fun dispatchProcessBackground(onEvent: (ProcessLifecycleEvent) -> Unit) {
    // Invokes onEvent synchronously on the caller's thread, once per call.
    onEvent(ProcessLifecycleEvent.ON_BACKGROUND)
}

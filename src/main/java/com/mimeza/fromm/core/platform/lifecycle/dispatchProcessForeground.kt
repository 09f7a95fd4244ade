package com.mimeza.fromm.core.platform.lifecycle

/** 프로세스가 포그라운드로 온 시점. */
internal fun dispatchProcessForeground(onEvent: (ProcessLifecycleEvent) -> Unit) {
    // Invokes onEvent synchronously on the caller's thread, once per call.
    onEvent(ProcessLifecycleEvent.ON_FOREGROUND)
}

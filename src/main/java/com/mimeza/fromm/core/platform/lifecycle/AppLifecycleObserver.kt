package com.mimeza.fromm.core.platform.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Process lifecycle observer of the application: keeps the last event and hands the process
 * coming to the foreground (ON_START) or going to the background (ON_STOP) to callback.
 */
class AppLifecycleObserver : LifecycleEventObserver {
    var event: Lifecycle.Event = Lifecycle.Event.ON_ANY
    var callback: (ProcessLifecycleEvent) -> Unit = {}

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        this.event = event
        when (event) {
            Lifecycle.Event.ON_START -> dispatchProcessForeground(callback)
            Lifecycle.Event.ON_STOP -> dispatchProcessBackground(callback)
            else -> Unit
        }
    }
}

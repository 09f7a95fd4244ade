/*
 * Watches the whole app's process lifecycle from the moment it is constructed, and calls
 * onForeground with how long the app stayed stopped each time it starts again.
 */
package com.mimeza.fromm.core.android.utils.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * 리스너를 등록한 뒤 ON_STOP 이후 ON_START가 들어오는 타이밍에 실행되는 포그라운드 리스너      
 */
class ForegroundEventManager(): LifecycleEventObserver {
    private var stopTimeMillis: Long = 0
    private var lastEvent: Lifecycle.Event = Lifecycle.Event.ON_CREATE

    var onForeground: (stopDurationMillis: Long) -> Unit = {}

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The previous event is kept so that ON_START triggers the callback only when it comes
        // right after ON_STOP.
        val lastEvent = this.lastEvent
        this.lastEvent = event
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                stopTimeMillis = System.currentTimeMillis()
            }
            Lifecycle.Event.ON_START -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (lastEvent == Lifecycle.Event.ON_STOP) {
                    // For example, a stop at 1000 ms and a start at 4000 ms pass 3000.
                    onForeground(currentTimeMillis - stopTimeMillis)
                }
            }
            else -> {}
        }
    }
}

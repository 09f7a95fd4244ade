/*
 * Reports how long the whole app stayed stopped. The constructor registers this object with
 * ProcessLifecycleOwner. onStateChanged then stamps the time on each stop and, on a start that
 * directly follows a stop, hands the elapsed milliseconds to onForeground.
 */
package com.mimeza.fromm.base.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * ProcessLifecycleOwner 의 Lifecycle.Event 가 OnStart, OnStop 등등으로 바뀌었을때 onStateChanged 가 콜됩니다.
 */
class ForegroundEventManager : LifecycleEventObserver {
    var lastLifecycleEvent: Lifecycle.Event = Lifecycle.Event.ON_CREATE
    var stoppedAtMillis: Long = 0L

    /**
     * @param Long : stoppedAtMillis 부터 지금시간까지의 디퍼런스 유닉스 타임스탬프값
     */
    var onForeground: (Long) -> Unit = OnForegroundDefault

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val prevEvent = lastLifecycleEvent
        lastLifecycleEvent = event

        when (event) {
            Lifecycle.Event.ON_START -> {
                val currentTime = System.currentTimeMillis()
                // The first start after construction follows ON_CREATE and is not reported. For
                // example, if the app stopped at 1000 and started at 6000, onForeground gets 5000.
                if(prevEvent == Lifecycle.Event.ON_STOP){
                    onForeground(currentTime - stoppedAtMillis)
                }
            }
            Lifecycle.Event.ON_STOP -> {
                stoppedAtMillis = System.currentTimeMillis()
            }else -> Unit
        }
    }

}

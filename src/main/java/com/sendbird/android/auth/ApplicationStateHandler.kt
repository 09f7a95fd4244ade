/*
 * Tracks whether the app is in the foreground or background from activity pause and resume
 * callbacks, and broadcasts each transition to registered listeners. Every callback is handed to
 * one single-thread scheduled executor, so state changes run one at a time off the callback
 * thread. A resume is applied at once, while a pause only schedules the background switch 500 ms
 * later, and a resume inside that window cancels it. Moving between activities therefore does not
 * report a trip to the background.
 */
package com.sendbird.android.auth

import android.app.Activity
import android.app.Application
import android.os.Bundle
import events.EventBus
import com.sendbird.android.auth.internal.utils.NamedThreadFactory
import com.sendbird.android.auth.internal.utils.ScheduledExecutorWrapper
import java.util.concurrent.Executors
import logging.Logger2
import java.util.concurrent.atomic.AtomicReference

internal class ApplicationStateHandler: Application.ActivityLifecycleCallbacks {
    val eventBus = EventBus<ApplicationStateListener>()
    /**
     * Starts as BACKGROUND, so the first resume counts as a change and emits onEnterForeground.
     */
    val appState = AtomicReference(AppState.BACKGROUND)
    val executor = ScheduledExecutorWrapper(Executors.newSingleThreadScheduledExecutor(NamedThreadFactory("a-st")))
    val autoBackgroundDetection = true

    fun onActivityPausedInternal() {
        val autoBackgroundDetection = this.autoBackgroundDetection
        val state = AppState.BACKGROUND
        Logger2.debug("onActivityPausedInternal. current : ${appState.get()}, set : $state")
        // compareAndSet switches only from FOREGROUND, so repeated pauses broadcast
        // onEnterBackground at most once per foreground period.
        val changed = appState.compareAndSet(AppState.FOREGROUND, state)
        if (!autoBackgroundDetection) {
            Logger2.debug("getAutoBackgroundDetection() : $autoBackgroundDetection")
        } else if (changed) {
            eventBus.broadcast { it.onEnterBackground() }
        }
    }

    fun onActivityResumedInternal() {
        val autoBackgroundDetection = this.autoBackgroundDetection
        val state = AppState.FOREGROUND
        Logger2.debug("onActivityResumedInternal. current : ${appState.get()}, set : $state")
        val changed = appState.compareAndSet(AppState.BACKGROUND, state)
        // Cancels the delayed background switch that an earlier pause may have scheduled, which is
        // what lets a quick pause-then-resume pass without a background event.
        synchronized(executor) {
            executor.cancelAll(false)
        }
        if (!autoBackgroundDetection) {
            Logger2.debug("autoBackgroundDetection : $autoBackgroundDetection")
        } else if (changed) {
            eventBus.broadcast { it.onEnterForeground() }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Logger2.debug("onActivityPaused: ${activity.packageName}:${activity.localClassName}")
        // Action 2 does not change state itself; the task clears pending work and schedules action
        // 0, which runs onActivityPausedInternal after 500 ms.
        executor.execute(StateChangeTask(this, 2))
    }

    override fun onActivityResumed(activity: Activity) {
        Logger2.debug("onActivityResumed: ${activity.packageName}:${activity.localClassName}")
        executor.execute(StateChangeTask(this, 1))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}

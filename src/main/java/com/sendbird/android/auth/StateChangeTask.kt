package com.sendbird.android.auth

import java.util.concurrent.TimeUnit

internal class StateChangeTask(
    val handler: ApplicationStateHandler,
    val action: Int
): Runnable {

    override fun run() {
        // Action 0 moves to background and 1 to foreground. Any other value, which the pause path
        // passes as 2, schedules action 0 to run 500 ms later.
        when (action) {
            0 -> {
                handler.onActivityPausedInternal()
            }
            1 -> {
                handler.onActivityResumedInternal()
            }
            else -> {
                // Drops pending checks and moves to background after a short delay,
                // unless a resume cancels it first.
                val executor = handler.executor
                synchronized(executor) {
                    executor.cancelAll(false)
                }
                executor.schedule(StateChangeTask(handler, 0), 500L, TimeUnit.MILLISECONDS)
            }
        }
    }
}

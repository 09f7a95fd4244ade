/*
 * Injects the receiver's members on its first broadcast, using double-checked locking so that
 * concurrent deliveries inject once.
 */
package com.mimeza.fromm.fan.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.CallSuper
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * The base Hilt gives an @AndroidEntryPoint receiver: the first broadcast injects its members from
 * the application's component (ReceiverInjector).
 */
abstract class Hilt_BootCompletedReceiver : BroadcastReceiver() {
    /**
     * Volatile, so a thread that reads true without taking the lock sees the finished injection.
     */
    @Volatile
    private var injected = false
    private val injectedLock = Any()

    @CallSuper
    override fun onReceive(context: Context, intent: Intent) {
        if (!injected) {
            synchronized(injectedLock) {
                // Checked again under the lock, since another thread may have injected while this
                // one waited.
                if (!injected) {
                    (BroadcastReceiverComponentManager.generatedComponent(context) as ReceiverInjector)
                        .injectBootCompletedReceiver(this as BootCompletedReceiver)
                    // Set only after injection succeeds, so an injection that throws is tried
                    // again on the next broadcast.
                    injected = true
                }
            }
        }
    }
}

/*
 * Creates single-thread executors whose worker threads are named from a caller-given prefix
 * through NamedThreadFactory.
 */
package com.sendbird.android.auth.internal.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ExecutorFactory {
    @JvmStatic
    fun newSingleThreadExecutor(threadNamePrefix: String): ExecutorService =
        Executors.newSingleThreadExecutor(NamedThreadFactory(threadNamePrefix))
}

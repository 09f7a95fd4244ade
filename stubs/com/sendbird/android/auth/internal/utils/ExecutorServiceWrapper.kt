// Stand-in: the chat SDK's executor wrapper (not in the tree, not served): it keeps the futures of
// submitted tasks so that cancelAll can cancel what is still pending.
package com.sendbird.android.auth.internal.utils

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

internal open class ExecutorServiceWrapper(val executorService: ExecutorService) : ExecutorService by executorService {
    val futures: MutableList<Future<*>> = mutableListOf()

    override fun <T> submit(task: Callable<T>): Future<T> = executorService.submit(task).also { synchronized(futures) { futures.add(it) } }
    override fun submit(task: Runnable): Future<*> = executorService.submit(task).also { synchronized(futures) { futures.add(it) } }

    fun cancelAll(mayInterrupt: Boolean) {
        synchronized(futures) {
            futures.forEach { it.cancel(mayInterrupt) }
            futures.clear()
        }
    }
}


internal object ExecutorUtils {
    @JvmStatic fun executeSafely(executor: ExecutorService?, task: Runnable) {
        try { executor?.execute(task) } catch (_: Exception) { }
    }
    @JvmStatic fun safeExecute(executor: ExecutorService?, task: Runnable) = executeSafely(executor, task)
    @JvmStatic fun <T> submitSafely(executor: ExecutorService?, task: Callable<T>): Future<T>? =
        try { executor?.submit(task) } catch (_: Exception) { null }
}

/*
 * Runs a task as a Callable and then returns the fixed result. Whether or not the task throws, it
 * removes its own future from the owner's futures while holding the lock on futures.
 */
package com.sendbird.android.auth.internal.utils

import java.util.concurrent.Callable
import java.util.concurrent.Future
import kotlin.jvm.internal.Ref

internal class TrackedTask<T>(
    private val task: Runnable,
    private val owner: ExecutorServiceWrapper,
    private val result: T,
    private val future: Ref.ObjectRef<Future<*>>,
) : Callable<T?> {
    override fun call(): T? {
        try {
            task.run()
        } finally {
            synchronized(owner.futures) {
                // The future must be stored in the reference before the task runs, or this throws.
                owner.futures.remove(future.element ?: throw UninitializedPropertyAccessException("future"))
            }
        }

        return result
    }
}

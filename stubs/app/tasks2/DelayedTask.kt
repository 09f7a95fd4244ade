// Stand-in: the chat SDK's timer (not in the tree, not served): runs its task once after the initial
// delay, or repeatedly every period when repeating, on its own named thread.
package app.tasks2

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class DelayedTask(
    private val name: String,
    private val initialDelayMillis: Long,
    private val periodMillis: Long,
    private val repeat: Boolean,
    private val task: Runnable
) {
    private var executor: ScheduledExecutorService? = null
    private var future: ScheduledFuture<*>? = null

    @Synchronized
    fun start() {
        if (executor != null) return
        val ex = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, name).apply { isDaemon = true } }
        executor = ex
        future = if (repeat) ex.scheduleAtFixedRate(task, initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS)
        else ex.schedule(task, initialDelayMillis, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    fun stop(mayInterrupt: Boolean) {
        future?.cancel(mayInterrupt)
        executor?.shutdown()
        future = null
        executor = null
    }

    fun cancel(mayInterrupt: Boolean) = stop(mayInterrupt)
    fun schedule() = start()

    val isRunning: Boolean @Synchronized get() = future?.isDone == false
}

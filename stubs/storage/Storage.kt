// Stand-in: the chat SDK's store of connection handlers (not in the tree, not served): handlers are
// kept by key and broadcast runs a task for each of them on a small pool of the given size.
package storage

import com.sendbird.android.handler.AuthConnectionHandler
import events.EventBus
import java.util.concurrent.Executors

class Storage(threads: Int) {
    val handlers = EventBus<AuthConnectionHandler>()
    private val executor = Executors.newFixedThreadPool(threads) { r -> Thread(r, "sb-storage").apply { isDaemon = true } }

    fun broadcast(task: (AuthConnectionHandler) -> Unit) = executor.execute { handlers.broadcast(task) }
}

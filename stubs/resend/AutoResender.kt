// Stand-in: the chat SDK's auto-resender (not in the tree, not served): the queue of messages whose
// send failed for the connection, kept pending in order. While the connection is up it resends them
// one at a time (AutoResendTask, on its own thread); when the connection comes back it starts again.
package resend

import com.sendbird.android.auth.internal.utils.NamedThreadFactory
import com.sendbird.android.handler.AuthConnectionHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.message.AutoResendTask
import com.sendbird.android.message.BaseMessage
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

internal class AutoResender(val channelManager: ChannelManager) : AuthConnectionHandler {
    val queue = LinkedBlockingQueue<BaseMessage>()
    val futures: MutableList<Future<*>> = CopyOnWriteArrayList()
    val isResendEnabled = AtomicBoolean(true)
    val online = AtomicBoolean(false)
    private val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("ar-rs"))

    fun resendPending() = synchronized(this) {
        futures.removeAll { it.isDone }
        futures.add(executor.submit(AutoResendTask(this)))
    }

    /** After one message is done, the next one goes while the connection is up. */
    fun resendHeadAndRepeat() {
        if (online.get()) resendPending()
    }

    private fun connected() {
        online.set(true)
        resendPending()
    }

    override fun onConnected(userId: String) = connected()
    override fun onReconnectSucceeded() = connected()
    override fun onDisconnected(userId: String) = online.set(false)
    override fun onReconnectStarted() = online.set(false)
    override fun onReconnectFailed() = online.set(false)
}

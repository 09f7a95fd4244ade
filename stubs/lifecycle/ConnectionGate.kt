// Stand-in: the chat SDK's request gate (not in the tree, not served). While closed, await(true)
// blocks the caller until the gate opens; reset closes it again.
package lifecycle

import com.sendbird.android.auth.SendbirdAuthContext

internal class ConnectionGate(val context: SendbirdAuthContext) {
    private val lock = Object()
    @Volatile var isOpen: Boolean = false
        private set

    fun setOpen(open: Boolean) = synchronized(lock) { isOpen = open; if (open) lock.notifyAll() }

    fun reset() = setOpen(false)

    fun await(block: Boolean) {
        if (!block) return
        synchronized(lock) { while (!isOpen) lock.wait() }
    }
}

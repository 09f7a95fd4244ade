// Stand-in: the chat SDK's listener set (not in the tree, not served): subscribers are kept by key
// and broadcast calls each of them.
package events

import java.util.concurrent.ConcurrentHashMap

class EventBus<T : Any> {
    private val listeners = ConcurrentHashMap<String, T>()

    fun subscribe(key: String, listener: T) { listeners[key] = listener }
    fun subscribe(listener: T) { listeners[listener.hashCode().toString()] = listener }
    fun unsubscribe(key: String): T? = listeners.remove(key)
    fun unsubscribe(listener: T) { listeners.values.remove(listener) }
    fun clear() = listeners.clear()
    fun broadcast(action: (T) -> Unit) = listeners.values.toList().forEach(action)
}

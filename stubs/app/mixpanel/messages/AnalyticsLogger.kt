// Stand-in: the app's analytics logger over the Mixpanel SDK (Mixpanel is not served). Events are
// kept in memory with the registered super properties attached, instead of being sent; the SDK's
// instance is one per process, as the SDK's getInstance gives.
package app.mixpanel.messages

import android.content.Context
import org.json.JSONObject

class AnalyticsLogger(val mixpanel: Mixpanel?) {
    fun track(properties: JSONObject?, eventName: String) {
        mixpanel?.track(eventName, properties)
    }

    /** Sets a property of the identified user's profile. */
    fun setProperty(value: Any, name: String) {
        mixpanel?.people?.put(name, value)
    }

    class Mixpanel {
        private val superProperties = JSONObject()
        val events = mutableListOf<Pair<String, JSONObject>>()
        val people = JSONObject()
        /** Starts as an anonymous device id; identify replaces it with the user's id. */
        var distinctId: String = "\$device:" + java.util.UUID.randomUUID()
            private set

        /**
         * Switches the distinct id to the user's and tracks \$identify with the anonymous id it
         * replaces; the same id again does nothing, a "\$device:" id is refused.
         */
        fun identify(userId: String) = synchronized(this) {
            if (userId == distinctId || userId.startsWith("\$device:")) return@synchronized
            val anonymousId = distinctId
            distinctId = userId
            track("\$identify", JSONObject().put("\$anon_distinct_id", anonymousId))
        }

        fun registerSuperProperties(properties: JSONObject) = synchronized(this) {
            properties.keys().forEach { superProperties.put(it, properties.get(it)) }
        }

        fun track(eventName: String, properties: JSONObject?) = synchronized(this) {
            val event = JSONObject(superProperties.toString())
            properties?.keys()?.forEach { event.put(it, properties.get(it)) }
            events += eventName to event
        }

        companion object {
            @Volatile private var instance: Mixpanel? = null

            @JvmStatic
            fun getInstance(context: Context): Mixpanel =
                instance ?: synchronized(this) { instance ?: Mixpanel().also { instance = it } }
        }
    }
}

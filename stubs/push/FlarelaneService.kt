// Stand-in: the push SDK's service object (the SDK is not served). It holds the application context
// the SDK's tasks run with, and keeps the tags and user properties the app sets in memory instead of
// sending them to the SDK's server.
package push

import android.content.Context

class FlarelaneService(val context: Context) {
    val tags = mutableMapOf<String, Any?>()
    val userProperties = mutableMapOf<String, Any?>()

    fun setTags(vararg values: Pair<String, Any?>) = synchronized(this) { tags.putAll(values) }

    fun setUserProperty(vararg values: Pair<String, Any?>) = synchronized(this) { userProperties.putAll(values) }
}

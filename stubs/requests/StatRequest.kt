// Stand-in: the chat SDK's stat upload requests (not in the tree): POST the device id and the stats as
// JSON to the chat server's SDK statistics routes.
package requests

import app.network.client.BodyRequest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.network.client.OkHttpType

internal open class StatRequest(private val deviceId: String, private val stats: List<JsonObject>) : BodyRequest {
    protected open val path = "/v3/sdk/statistics"
    override fun getRequestBody() = JsonUtils.toRequestBody(JsonObject().apply {
        addProperty("device_id", deviceId)
        add("log_entries", JsonArray().apply { stats.forEach { add(it) } })
    })
    override fun getUrl(): String = path
    override fun getHeaders(): Map<String, String> = emptyMap()
    override fun getMethod() = "POST"
    override fun getContentType() = "application/json"
    override fun isCompressed() = false
    override fun isRetryable() = false
    override fun isCacheEnabled() = false
    override fun isCancelable() = true
    override fun isAuthRequired() = true
    override fun isSecure() = true
    override fun getHttpType() = OkHttpType.DEFAULT
}

internal class NotificationStatRequest(deviceId: String, stats: List<JsonObject>) : StatRequest(deviceId, stats) {
    override val path = "/v3/sdk/notification_statistics"
}

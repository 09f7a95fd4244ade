// Stand-in: the chat SDK's request that tells the chat server the device's push token and settings
// (not in the tree): PUT /v3/users/<user>/push/<type>/<token>.
package request

import app.network.client.BodyRequest
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.commands.api.AuthApi
import com.sendbird.android.auth.user.DevicePushData
import com.sendbird.android.auth.user.DevicePushInfo

internal class DevicePushInfoRequest(private val data: DevicePushData, private val info: DevicePushInfo, private val userId: String?) : BodyRequest {
    override fun getRequestBody() = JsonUtils.toRequestBody(JsonObject().apply { addProperty("push_trigger_option", info.pushTriggerOption) })
    override fun getUrl(): String = String.format(AuthApi.USERS_USERID_PUSH_UPDATE.publicUrl(), userId ?: "", data.type, data.token)
    override fun getHeaders(): Map<String, String> = emptyMap()
    override fun getMethod() = "PUT"
    override fun getContentType() = "application/json"
    override fun isCompressed() = false
    override fun isRetryable() = true
    override fun isCacheEnabled() = false
    override fun isCancelable() = true
    override fun isAuthRequired() = true
    override fun isSecure() = true
    override fun getHttpType() = OkHttpType.DEFAULT
    override fun isCurrentUserRequired() = true
}

package chat.mute

import app.network.client.FormRequest
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.internal.network.commands.api.ChatApi
import java.util.LinkedHashMap

class MuteUserRequest2(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val userId: String?
) : FormRequest {
    /**
     * The template is picked by channel type; a null userId is passed as a null argument, which %s
     * renders as "null".
     */
    private val url: String = String.format(
        if (isOpenChannel) {
            ChatApi.OPENCHANNELS_CHANNELURL_MUTE_USERID.publicUrl()
        } else {
            ChatApi.GROUPCHANNELS_CHANNELURL_MUTE_USERID.publicUrl()
        },
        JsonUtils.urlEncode(channelUrl),
        if (userId != null) JsonUtils.urlEncode(userId) else null
    )

    override fun getUrl() = url
    // No method of its own: a FormRequest goes out as a GET with its fields in the query string.
    override fun getMethod(): String? = null

    fun getTargetUserId() = userId

    override fun isAuthRequired() = true

    override fun getHeaders() = emptyMap<String, String>()

    override fun isSecure() = false

    override fun isCacheEnabled() = true

    override fun isRetryable() = true

    override fun isCompressed() = true

    override fun isCancelable() = true

    override fun getContentType() = null

    override fun getParams() = null

    override fun getFormFields() = emptyMap<String, String>()

    override fun getHttpType() = OkHttpType.DEFAULT
}

class ApplicationSettingsRequest(
    private val syncMarker: Either<*, *>?
) : FormRequest {
    private val url: String = ChatApi.APPLICATIONS_SETTINGS.url(true)

    override fun getUrl() = url
    // No method of its own: a FormRequest goes out as a GET with its fields in the query string.
    override fun getMethod(): String? = null

    fun getTargetUserId() = null

    override fun isAuthRequired() = true

    override fun getHeaders() = emptyMap<String, String>()

    override fun isSecure() = false

    override fun isCacheEnabled() = true

    override fun isRetryable() = true

    override fun isCompressed() = true

    override fun isCancelable() = false

    override fun getContentType() = null

    // Sends the marker either as a "ts" timestamp or as a "token".
    override fun getParams(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        val marker = syncMarker
        // A null marker, or one that is neither Left nor Right, leaves the map empty, so no sync
        // parameter is sent.
        if (marker != null) {
            if (marker is Either.Left<*>) {
                // The value is cast to Number, so any numeric type works; a non-numeric value
                // throws ClassCastException.
                params["ts"] = (marker.value as Number).toLong().toString()
            } else if (marker is Either.Right<*>) {
                params["token"] = marker.value as String
            }
        }
        return params
    }

    override fun getFormFields() = emptyMap<String, String>()

    override fun getHttpType() = OkHttpType.DEFAULT
}

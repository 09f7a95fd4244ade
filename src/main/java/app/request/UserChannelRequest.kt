/*
 * Wraps three kinds of user or channel request in one HttpRequest. Each constructor sets a type
 * that every getter switches on. The three fields are reused differently per type. For meta
 * counter updates they hold the channel endpoint, the parameter map and the update mode. For the
 * user and push requests, resource holds the formatted endpoint. The public properties expose the
 * raw fields under fixed names, so what nickName or payload return depends on which constructor
 * ran.
 */
package app.request

import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.commands.api.AuthApi
import com.sendbird.android.auth.user.DeviceInfo
import com.sendbird.android.auth.user.DevicePushData
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.internal.network.commands.api.channel.base.metacounters.UpdateMetaCounterMode
import app.network.client.HttpRequest

internal class UserChannelRequest : HttpRequest {

    // 0: channel meta counter update, 1: user request, 2: push update request
    private val type: Int
    private val url: String?
    private val data: Any?
    private val resource: Any?

    /** 0: meta counters, 1: nickname, 2: push settings with the device info. */
    val updateType: Int get() = type
    val payload: Any? get() = data
    val metaCountersUpdateMode: Any? get() = resource
    val nickName: String? get() = url

    /**
     * Push update: url, when present, is encoded as the first template argument, followed by
     * user.type and the encoded user.token; data keeps the device info.
     */
    constructor(user: DevicePushData, data: DeviceInfo, url: String?) {
        type = 2
        this.url = url
        this.data = data
        resource = String.format(AuthApi.USERS_USERID_PUSH_UPDATE.publicUrl(), this.url?.let { JsonUtils.urlEncode(it) }, user.type, JsonUtils.urlEncode(user.token))
    }

    /**
     * User request: the second argument, not url, is encoded into the user endpoint, while url is
     * kept only for nickName.
     */
    constructor(url: String?, data: String?) {
        type = 1
        this.url = url
        this.data = data
        resource = String.format(AuthApi.USERS_USERID.publicUrl(), this.data?.let { JsonUtils.urlEncode(it as String) })
    }

    /**
     * Meta counter update: params becomes payload and mode becomes metaCountersUpdateMode.
     */
    constructor(isOpenChannel: Boolean, channelUrl: String, params: Map<String, Any?>?, mode: UpdateMetaCounterMode) {
        type = 0
        url = if (isOpenChannel) String.format(
            ChatApi.OPENCHANNELS_CHANNELURL_METACOUNTER.publicUrl(),
            JsonUtils.urlEncode(channelUrl)
        ) else String.format(ChatApi.GROUPCHANNELS_CHANNELURL_METACOUNTER.publicUrl(), JsonUtils.urlEncode(channelUrl))
        data = params
        resource = mode
    }

    override fun isRetryable(): Boolean {
        return when (type) {
            0 -> true
            1 -> true
            else -> true
        }
    }

    override fun isSecure(): Boolean {
        return when (type) {
            0 -> false
            1 -> false
            else -> false
        }
    }

    override fun getHeaders(): Map<String, String> {
        return when (type) {
            0 -> mapOf()
            1 -> mapOf()
            else -> mapOf()
        }
    }

    override fun getMethod(): String? {
        return when (type) {
            0 -> null
            1 -> null
            else -> null
        }
    }

    override fun isAuthRequired(): Boolean {
        return when (type) {
            0 -> true
            1 -> true
            else -> true
        }
    }

    override fun getHttpType(): OkHttpType {
        return when (type) {
            0 -> OkHttpType.DEFAULT
            1 -> OkHttpType.DEFAULT
            else -> OkHttpType.DEFAULT
        }
    }

    /**
     * Type 0 always assigns url in its constructor, so the assertion holds there. Types 1 and 2
     * store a String.format result in resource, so the cast succeeds for them.
     */
    override fun getUrl(): String {
        return when (type) {
            0 -> url!!
            1 -> resource as String
            else -> resource as String
        }
    }

    /**
     * Content type comes from whichever field the constructor filled: nothing for type 0, the
     * second user-request argument for type 1, and the url argument for type 2.
     */
    override fun getContentType(): String? {
        return when (type) {
            0 -> null
            1 -> data as String?
            else -> url
        }
    }

    override fun isCompressed(): Boolean {
        return when (type) {
            0 -> true
            1 -> true
            else -> true
        }
    }

    override fun isCancelable(): Boolean {
        return when (type) {
            0 -> true
            1 -> true
            else -> true
        }
    }

    /**
     * Caching is off only for the meta counter update; the user and push requests turn it on.
     */
    override fun isCacheEnabled(): Boolean {
        return when (type) {
            0 -> false
            1 -> true
            else -> true
        }
    }
}

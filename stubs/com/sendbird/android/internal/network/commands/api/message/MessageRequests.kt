// Stand-in: the chat SDK's message API requests (not in the tree): a request that can be cancelled
// while running (by its request id), and deleting a message of a channel.
package com.sendbird.android.internal.network.commands.api.message

import app.network.client.HttpRequest
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.network.client.OkHttpType

internal interface OngoingMessageRequest {
    val requestId: String
}

internal class DeleteMessageRequest(private val isOpenChannel: Boolean, private val channelUrl: String, private val messageId: Long) : HttpRequest {
    override fun getUrl(): String = "/v3/${if (isOpenChannel) "open_channels" else "group_channels"}/${JsonUtils.urlEncode(channelUrl)}/messages/$messageId"
    override fun getHeaders(): Map<String, String> = emptyMap()
    override fun getMethod() = "DELETE"
    override fun getContentType() = "application/json"
    override fun isCompressed() = false
    override fun isRetryable() = true
    override fun isCacheEnabled() = false
    override fun isCancelable() = true
    override fun isAuthRequired() = true
    override fun isSecure() = true
    override fun getHttpType() = OkHttpType.DEFAULT
}

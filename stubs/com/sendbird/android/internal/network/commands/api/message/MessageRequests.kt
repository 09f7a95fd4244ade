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

/** Uploads one file of a pending file message (multipart POST /v3/storage/file); the answer has its url. */
internal class UploadFileRequest(
    override val requestId: String,
    val file: java.io.File,
    val fileName: String?,
    val mimeType: String?,
    val thumbnailSizes: List<com.sendbird.android.message.ThumbnailSize>?,
    val channelUrl: String?,
) : app.network.client.BodyRequest, OngoingMessageRequest {
    override fun getRequestBody(): okhttp3.RequestBody = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM).apply {
        addFormDataPart("file", fileName ?: file.name, okhttp3.RequestBody.Companion.run { file.asRequestBody(mimeType?.let { okhttp3.MediaType.Companion.run { it.toMediaTypeOrNull() } }) })
        thumbnailSizes?.forEachIndexed { i, size -> addFormDataPart("thumbnail${i + 1}", "${size.maxWidth},${size.maxHeight}") }
        channelUrl?.let { addFormDataPart("channel_url", it) }
    }.build()
    override fun getUrl(): String = "/v3/storage/file"
    override fun getHeaders(): Map<String, String> = emptyMap()
    override fun getMethod() = "POST"
    override fun getContentType() = "multipart/form-data"
    override fun isCompressed() = false
    override fun isRetryable() = false
    override fun isCacheEnabled() = false
    override fun isCancelable() = true
    override fun isAuthRequired() = true
    override fun isSecure() = true
    override fun getHttpType() = OkHttpType.LONG
}

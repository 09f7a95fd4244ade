// Stand-in: the chat SDK's messages (not in the tree, not served): a user (text) message, a file
// message and a multiple-files message, each with its id (0 until the server accepts it), the
// request id it is sent under, its channel, sending state and the error code of a failed send. A
// message still being sent keeps the params it was built from; toJson/the json constructors carry a
// message over to a copy (a retry, a failed copy) and read one the server sent.
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.Role
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.MainConfig
import com.sendbird.android.params.BaseMessageCreateParams
import java.util.UUID

enum class MessageOrigin(val isFromServer: Boolean) { LOCAL(false), SERVER(true) }

open class BaseMessage internal constructor(
    internal val context: MainConfig?,
    internal val channelManager: ChannelManager?,
    json: JsonObject,
) {
    var messageId: Long = json.get("msg_id")?.asLong ?: 0L
    val requestId: String = json.get("req_id")?.asString?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()
    val channelUrl: String = json.get("channel_url")?.asString ?: ""
    val channelType: ChannelType = ChannelType.values().firstOrNull { it.value == json.get("channel_type")?.asString } ?: ChannelType.GROUP
    val message: String = json.get("message")?.asString ?: ""
    val parentMessageId: Long = json.get("parent_message_id")?.asLong ?: 0L
    var createdAt: Long = json.get("created_at")?.asLong ?: System.currentTimeMillis()
    var sendingStatus: SendingStatus = json.get("sending_status")?.asString?.let { SendingStatus.from(it) }
        ?: if (messageId > 0) SendingStatus.SUCCEEDED else SendingStatus.PENDING
    var errorCode: Int = json.get("error_code")?.asInt ?: 0
    /** Set once the message waits in the auto-resender's queue. */
    var isRetryQueued: Boolean = json.get("auto_resend_registered")?.asBoolean ?: false
    val origin: MessageOrigin = if (json.get("local")?.asBoolean == true || messageId == 0L) MessageOrigin.LOCAL else MessageOrigin.SERVER
    val senderId: String? = json.getAsJsonObject("user")?.get("user_id")?.asString
    val sender: com.sendbird.android.user.Sender? = json.getAsJsonObject("user")?.let { com.sendbird.android.user.Sender(it) }
    val requestToken: String get() = requestId
    val extras: MutableMap<String, Any?> = mutableMapOf()
    var currentUserRole: Role = Role.NONE
        private set
    internal open val messageCreateParams: BaseMessageCreateParams? = null

    /** A failed send may be tried again when it failed for the connection, not for the message. */
    val isResendable: Boolean get() = sendingStatus == SendingStatus.FAILED && errorCode in RESENDABLE_CODES

    fun updateCurrentUserRole(role: Role) { currentUserRole = role }

    internal open fun toJson(): JsonObject = JsonObject().apply {
        addProperty("msg_id", messageId); addProperty("req_id", requestId); addProperty("channel_url", channelUrl)
        addProperty("channel_type", channelType.value); addProperty("message", message); addProperty("created_at", createdAt); addProperty("parent_message_id", parentMessageId)
        addProperty("sending_status", sendingStatus.value); addProperty("error_code", errorCode)
        addProperty("auto_resend_registered", isRetryQueued); addProperty("local", !origin.isFromServer)
        senderId?.let { id -> add("user", JsonObject().apply { addProperty("user_id", id) }) }
    }

    fun summarizedToString(): String =
        "${javaClass.simpleName}(messageId=$messageId, requestId=$requestId, createdAt=$createdAt, sendingStatus=$sendingStatus)"

    companion object {
        private val RESENDABLE_CODES = setOf(800101, 800120, 800180, 800200, 800210)

        /** A message of a channel as the server sent it (its "type": MESG, or FILE with a "file" or "files"). */
        internal fun createMessage(context: MainConfig?, channelManager: ChannelManager?, json: JsonObject, channelUrl: String): BaseMessage? {
            val withUrl = json.deepCopy().apply { if (!has("channel_url")) addProperty("channel_url", channelUrl) }
            return when {
                json.get("type")?.asString == "FILE" && json.has("files") -> MultipleFilesMessage(context, channelManager, withUrl)
                json.get("type")?.asString == "FILE" -> FileMessage(context, channelManager, withUrl)
                json.get("type")?.asString.let { it == null || it == "MESG" } -> UserMessage(context, channelManager, withUrl)
                else -> null
            }
        }

        /** A copy of the message of the same kind, with its params and extras. */
        internal fun clone(message: BaseMessage): BaseMessage = when (message) {
            is UserMessage -> UserMessage(message.context, message.channelManager, message.toJson(), message.messageCreateParams)
            is FileMessage -> FileMessage(message.context, message.channelManager, message.toJson(), message.messageCreateParams)
            is MultipleFilesMessage -> MultipleFilesMessage(message.context, message.channelManager, message.toJson(), message.messageCreateParams)
            else -> BaseMessage(message.context, message.channelManager, message.toJson())
        }.also { it.extras.putAll(message.extras); it.currentUserRole = message.currentUserRole }
    }
}

class UserMessage internal constructor(
    context: MainConfig?,
    channelManager: ChannelManager?,
    json: JsonObject,
    override val messageCreateParams: com.sendbird.android.params.UserMessageCreateParams? = null,
) : BaseMessage(context, channelManager, json) {
    /** A new pending message of the channel, built from the params it is sent with. */
    internal constructor(context: MainConfig, channelManager: ChannelManager, channel: BaseChannel, params: com.sendbird.android.params.UserMessageCreateParams) :
        this(context, channelManager, JsonObject().apply {
            addProperty("channel_url", channel.url); addProperty("channel_type", channel.channelType.value); addProperty("message", params.message)
            context.currentUser?.let { user -> add("user", JsonObject().apply { addProperty("user_id", user.userId) }) }
        }, params)
}

class FileMessage internal constructor(
    context: MainConfig?,
    channelManager: ChannelManager?,
    json: JsonObject,
    override val messageCreateParams: com.sendbird.android.params.FileMessageCreateParams? = null,
) : BaseMessage(context, channelManager, json) {
    private val file = json.getAsJsonObject("file") ?: JsonObject()
    val url: String = file.get("url")?.asString ?: ""
    val name: String? = file.get("name")?.takeIf { it.isJsonPrimitive }?.asString
    val type: String? = file.get("type")?.takeIf { it.isJsonPrimitive }?.asString
    /** What the message's file is, once known (the uploaded url or the local file of a pending one). */
    val fileInfo: UploadableFileInfo? = messageCreateParams?.uploadableFileInfo
    override fun toJson() = super.toJson().apply { addProperty("type", "FILE"); add("file", file.deepCopy()) }
}

class MultipleFilesMessage internal constructor(
    context: MainConfig?,
    channelManager: ChannelManager?,
    json: JsonObject,
    override val messageCreateParams: com.sendbird.android.params.MultipleFilesMessageCreateParams? = null,
) : BaseMessage(context, channelManager, json)

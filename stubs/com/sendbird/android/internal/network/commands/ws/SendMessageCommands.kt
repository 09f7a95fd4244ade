// Stand-in: the chat SDK's message commands sent over the socket (not in the tree, not served): a
// user message (MESG), a file message (FILE) with its url, and a multiple-files message (FILE with
// its list of uploaded files). Each is sent under the pending message's request id, so the
// server's ack carries it back.
package com.sendbird.android.internal.network.commands.ws

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.internal.message.FallbackApiSendHandler
import com.sendbird.android.internal.message.UploadableFileUrlInfo

private fun JsonObject.addList(key: String, list: List<String>?) { list?.let { add(key, JsonArray().apply { it.forEach(::add) }) } }

internal class SendUserMessageCommand(
    requestId: String,
    private val parentMessageId: Long,
    private val channelUrl: String,
    private val message: String,
    private val data: String?,
    private val customType: String?,
    private val mentionType: String?,
    private val mentionTemplate: String?,
    private val mentionedUserIds: List<String>?,
    private val pushNotificationDeliveryOption: String?,
    private val metaArrays: List<String>?,
    private val translationTargetLanguages: List<String>?,
    private val appleCriticalAlertOptions: String?,
    private val pollId: Long?,
    private val replyToChannel: Boolean,
    private val isPinnedMessage: Boolean,
    val fallbackApiHandler: FallbackApiSendHandler?,
) : SendSBCommand(CommandType.MESG, requestId) {
    override fun getBody() = JsonObject().apply {
        addProperty("channel_url", channelUrl); addProperty("message", message)
        data?.let { addProperty("data", it) }; customType?.let { addProperty("custom_type", it) }
        mentionType?.let { addProperty("mention_type", it) }; mentionTemplate?.let { addProperty("mentioned_message_template", it) }
        addList("mentioned_user_ids", mentionedUserIds); addList("metaarray", metaArrays); addList("translation_target_langs", translationTargetLanguages)
        pushNotificationDeliveryOption?.let { addProperty("push_option", it) }; appleCriticalAlertOptions?.let { addProperty("apple_critical_alert_options", it) }
        if (parentMessageId > 0) { addProperty("parent_message_id", parentMessageId); addProperty("reply_to_channel", replyToChannel) }
        pollId?.let { addProperty("poll_id", it) }
        if (isPinnedMessage) addProperty("pin_message", true)
    }
}

internal class SendFileMessageCommand(requestId: String, private val channelUrl: String, private val url: String, private val fileName: String?, private val fileSize: Int, private val mimeType: String?, private val data: String?, private val customType: String?, private val requireAuth: Boolean) :
    SendSBCommand(CommandType.FILE, requestId) {
    override fun getBody() = JsonObject().apply {
        addProperty("channel_url", channelUrl); addProperty("url", url); addProperty("name", fileName); addProperty("size", fileSize)
        addProperty("type", mimeType); data?.let { addProperty("custom", it) }; customType?.let { addProperty("custom_type", it) }
        if (requireAuth) addProperty("require_auth", true)
    }
}

internal class SendMultipleFilesMessageCommand(
    requestId: String,
    private val parentMessageId: Long,
    private val channelUrl: String,
    private val message: String?,
    private val data: String?,
    private val customType: String?,
    private val mentionType: String?,
    private val mentionedUserIds: List<String>?,
    private val pushNotificationDeliveryOption: String?,
    private val metaArrays: List<String>?,
    private val appleCriticalAlertOptions: String?,
    private val replyToChannel: Boolean,
    private val isPinnedMessage: Boolean,
    private val fileSize: Int,
    private val files: List<UploadableFileUrlInfo>,
    private val pollId: Long?,
) : SendSBCommand(CommandType.FILE, requestId) {
    override fun getBody() = JsonObject().apply {
        addProperty("channel_url", channelUrl); message?.let { addProperty("message", it) }
        data?.let { addProperty("custom", it) }; customType?.let { addProperty("custom_type", it) }
        mentionType?.let { addProperty("mention_type", it) }; addList("mentioned_user_ids", mentionedUserIds); addList("metaarray", metaArrays)
        pushNotificationDeliveryOption?.let { addProperty("push_option", it) }; appleCriticalAlertOptions?.let { addProperty("apple_critical_alert_options", it) }
        if (parentMessageId > 0) { addProperty("parent_message_id", parentMessageId); addProperty("reply_to_channel", replyToChannel) }
        if (isPinnedMessage) addProperty("pin_message", true)
        pollId?.let { addProperty("poll_id", it) }
        addProperty("size", fileSize)
        add("files", JsonArray().apply { files.forEach { f -> add(JsonObject().apply { addProperty("url", f.url); addProperty("file_name", f.fileName); addProperty("file_type", f.mimeType); addProperty("file_size", f.fileSize) }) } })
    }
}

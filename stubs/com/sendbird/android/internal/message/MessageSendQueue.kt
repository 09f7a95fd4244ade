// Stand-in: the chat SDK's file-message send path (not in the tree, not served). A pending file
// message waits in its channel's send queue (FileMessageCommandQueue) until its files are uploaded
// and its command is built; queued commands of a channel go out in order. The send data carries the
// message's channel and result handler, and turns the server's ack into the sent message.
package com.sendbird.android.internal.message

import com.google.gson.JsonArray
import com.sendbird.android.auth.internal.utils.ApiError
import com.sendbird.android.auth.internal.utils.ApiSuccess
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.ResultBase
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.handler.MultipleFilesMessageHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.MainConfig
import com.sendbird.android.internal.network.commands.ws.SendFileMessageCommand
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.message.UploadableFileInfo
import com.sendbird.android.params.BaseMessageCreateParams
import com.sendbird.android.params.FileMessageCreateParams
import java.util.LinkedList

/** What the upload of one file answered. */
internal data class UploadableFileUrlInfo(val url: String, val thumbnails: JsonArray?, val requireAuth: Boolean, val fileSize: Int, val fileName: String?, val mimeType: String?)

/** Sends a message over the API when the socket can't; the command keeps it for that fallback. */
internal class FallbackApiSendHandler(val mainManager: MainConfig, val channel: BaseChannel, val message: BaseMessage, val params: BaseMessageCreateParams)

internal typealias MessageSucceeded = (BaseChannel, MessageSender, BaseMessage, Any?, Boolean) -> Unit
internal typealias MessageFailed = (BaseChannel, BaseMessage, SendbirdException, Any?) -> Unit

/** A plain (message, error) function is handed on as the handler of the message's kind. */
@Suppress("UNCHECKED_CAST")
private fun handlerOf(message: BaseMessage, handler: Any?): Any? {
    val f = handler as? (BaseMessage?, SendbirdException?) -> Unit ?: return handler
    return if (message is MultipleFilesMessage) MultipleFilesMessageHandler { m, e -> f(m, e) } else FileMessageHandler { m, e -> f(m, e) }
}

internal open class MessageSendData(val channel: BaseChannel, val message: BaseMessage, handler: Any?, val onSucceeded: MessageSucceeded, val onFailed: MessageFailed) {
    val handler: Any? = handlerOf(message, handler)

    /** The ack of the message's command: the message as the server keeps it, or the send's error. */
    fun onFileMessageSent(result: ResultBase<ReceiveSBCommand>) {
        val context = message.context
        when (result) {
            is ApiSuccess -> {
                val json = result.body.payloadJson
                val sent = if (message is MultipleFilesMessage) MultipleFilesMessage(context, message.channelManager, json) else FileMessage(context, message.channelManager, json)
                channel.sender.channelManager.channelCacheManager.upsertMessages(channel, listOf(sent))
                onSucceeded(channel, channel.sender, sent, handler, result.body.fromFallbackApi)
            }
            is ApiError -> onFailed(channel, message, result.e, handler)
        }
    }
}

internal class FileMessageSendData(channel: BaseChannel, message: FileMessage, val uploadableFileInfo: UploadableFileInfo, handler: Any?, onSucceeded: MessageSucceeded, onFailed: MessageFailed) :
    MessageSendData(channel, message, handler, onSucceeded, onFailed)

internal class MultipleFilesMessageSendData(channel: BaseChannel, message: MultipleFilesMessage, handler: Either<Any?, Any?>, onSucceeded: MessageSucceeded, onFailed: MessageFailed) :
    MessageSendData(channel, message, handler.left ?: handler.right, onSucceeded, onFailed)

/** One queued message: its command once it can be built (null while its files upload). */
internal class SendQueueItem(val sendData: MessageSendData, val useFallbackApi: Boolean, @Volatile var command: SendSBCommand?, val onSent: (ResultBase<ReceiveSBCommand>) -> Unit)

internal class FileMessageCommandQueue(val mainManager: MainConfig, val channelManager: ChannelManager) {
    private val queues = HashMap<String, LinkedList<SendQueueItem>>()

    fun enqueue(channel: BaseChannel, item: SendQueueItem) {
        synchronized(queues) { queues.getOrPut(channel.url) { LinkedList() }.add(item) }
        sendNext(channel)
    }

    fun remove(channel: BaseChannel, item: SendQueueItem) {
        synchronized(queues) { queues[channel.url]?.remove(item) }
        sendNext(channel)
    }

    /** Sends the channel's queued commands in order, up to the first one still waiting for its files. */
    fun sendNext(channel: BaseChannel) {
        while (true) {
            val item = synchronized(queues) {
                val queue = queues[channel.url]
                if (queue?.firstOrNull()?.command == null) return
                queue.removeFirst()
            }
            channelManager.requestQueue.sendCommand(true, item.command!!) { item.onSent(it) }
        }
    }
}

/** Takes the upload of a pending file message's file: on success its command can go, else it fails. */
internal class FileUploadResultHandler(
    private val pendingMessage: FileMessage,
    private val sendData: FileMessageSendData,
    private val queueItem: SendQueueItem,
    private val params: FileMessageCreateParams,
    private val sender: MessageSender,
    private val channel: BaseChannel,
    @Suppress("unused") private val resultHandler: Any?,
) : (Either<UploadableFileUrlInfo, SendbirdException>) -> Unit {
    override fun invoke(result: Either<UploadableFileUrlInfo, SendbirdException>) {
        val info = result.left
        if (info == null) {
            sender.sendQueue.remove(channel, queueItem)
            sender.handleSendFailure(channel, pendingMessage, result.right!!, sendData.handler)
            return
        }
        sendData.uploadableFileInfo.uploadableFileUrlInfo = info
        queueItem.command = SendFileMessageCommand(pendingMessage.requestId, channel.url, info.url, params.fileName ?: info.fileName, info.fileSize,
            params.mimeType ?: info.mimeType, params.data, params.customType, info.requireAuth)
        sender.sendQueue.sendNext(channel)
    }
}

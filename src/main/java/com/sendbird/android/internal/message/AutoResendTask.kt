/*
 * Resends the message at the head of the AutoResender's queue, blocks the calling thread until
 * that attempt reports back, then decides whether to remove it and move on. The task returns at
 * once if the queue is empty or resending is disabled. Otherwise it looks up the head's channel
 * and branches on the message kind. User messages go straight to the channel's sender. File
 * messages go through the send queue, with an upload first when a local file is involved.
 * Multiple-files messages go through an upload task on a per-request executor. Each branch either
 * records a (message, error) pair and releases a one-count latch, or passes the shared handler
 * that does so on to the sender components. The pair is then classified as Succeeded,
 * AutoResendableFailed or NonAutoResendableFailed, and that classification drives the queue pops
 * and the next resendHeadAndRepeat call.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.ExecutorUtils
import com.sendbird.android.auth.internal.utils.NamedThreadFactory
import com.sendbird.android.auth.network.AuthNetwork
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.handler.MessageResultHandler
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.network.commands.api.message.UploadFileRequest
import com.sendbird.android.internal.utils.ChannelErrorCodes
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import commands.createFileMessageCommand
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import logging.Logger
import resend.AutoResender

internal class AutoResendTask(private val context: AutoResender) : Callable<Unit> {

    override fun call() {
        // The head is peeked, not polled, so it stays queued while it is being resent; only the
        // classification at the end decides whether it is removed.
        val head = context.queue.peek() ?: return

        // When resending is disabled, nothing is sent and the queue is left exactly as it was.
        if (!context.isResendEnabled.get()) return
        // The labelled run lets an early failure hand back a result through return@outcome, which
        // skips the latch wait below.
        val result = run outcome@{
            val channel = try {
                // A channel lookup failure becomes NonAutoResendableFailed. That pops the head, and
                // for an unavailable-channel code it also clears every queued message for this
                // channel URL.
                context.channelManager.getChannel(head.channelType, true, head.channelUrl, true)
            } catch (e: SendbirdException) {
                Logger.w("Channel is not available when auto-resending ($e)")
                return@outcome NonAutoResendableFailed(head, e)
            }
            val messageManager = channel.sender

            // The latch counts one, so the first report releases latch.await. The handler writes
            // resendResult before counting down, so the read after await sees the pair.
            val latch = CountDownLatch(1)
            var resendResult: Pair<BaseMessage?, SendbirdException?>? = null
            // This shared handler is passed into the sender, failure handling and upload
            // callbacks, so any of them can complete the wait.
            val resultHandler: (BaseMessage?, SendbirdException?) -> Unit = { message, e ->
                resendResult = Pair(message, e)
                latch.countDown()
            }

            when (head) {
                is UserMessage -> {
                    // A positive messageId means the server already accepted it. The error carries
                    // no message, so the head is dropped as a NonAutoResendableFailed.
                    if (head.messageId > 0L) {
                        Logger.w("Invalid arguments. Cannot resend a succeeded message.")
                        resultHandler(null, SendbirdInvalidArgumentsException("Cannot resend a succeeded user message."))
                    } else {
                        // The head takes the role the current user has in the freshly looked-up
                        // channel before it is sent again.
                        head.updateCurrentUserRole(channel.currentUserRole)
                        // A message that came from the server is rebuilt through
                        // UserMessageCreateParams(head). A locally created one reuses the params
                        // it was first sent with when they are present.
                        val params = if (head.origin.isFromServer) null else head.messageCreateParams
                        messageManager.sendUserMessage(
                            channel,
                            params ?: UserMessageCreateParams(head),
                            head,
                            resultHandler
                        )
                    }
                }
                is FileMessage -> run resendFile@{
                    // Same rule as for user messages: a positive messageId is rejected without
                    // message, so the head is dropped as NonAutoResendableFailed.
                    if (head.messageId > 0L) {
                        val e = SendbirdInvalidArgumentsException("Cannot resend a succeeded file message.")
                        Logger.d(e.message)
                        resultHandler(null, e)
                        return@resendFile
                    }
                    head.updateCurrentUserRole(channel.currentUserRole)
                    var params = head.messageCreateParams
                    // Stored params require the message to still carry fileInfo, and checkNotNull
                    // throws IllegalStateException if it does not. Without stored params, they are
                    // rebuilt from the message itself.
                    if (params != null) {
                        checkNotNull(head.fileInfo)
                    } else {
                        params = FileMessageCreateParams(head, null)
                    }
                    if (params.file == null && params.fileUrl == null) {
                        val e = SendbirdInvalidArgumentsException("At least one of file or fileUrl in FileMessageCreateParams should be set.")
                        Logger.d(e.message)
                        resultHandler(null, e)
                        return@resendFile
                    }
                    val sendbirdContext = messageManager.mainManager
                    try {
                        // This property is read only for its validation, so a SendbirdException is
                        // reported before any pending copy exists.
                        params.fileUrlOrFile
                    } catch (e: SendbirdException) {
                        Logger.w("onValidationFailed: exception: $e")
                        if (resultHandler is MessageResultHandler) {
                            resultHandler.onResult(null, e)
                        } else {
                            resultHandler(null, e)
                        }
                        return@resendFile
                    }
                    // The resent message goes out as a new pending copy of the failed one
                    val pendingMessage = FileMessage(head.context, head.channelManager, head.toJson())
                    // Extras are copied onto the new copy explicitly, alongside the state rebuilt
                    // from the JSON.
                    pendingMessage.extras.putAll(head.extras)
                    pendingMessage.sendingStatus = SendingStatus.PENDING
                    // The copy is stamped with the current time, so it is dated as a fresh send
                    // rather than carrying the failed message's creation time.
                    pendingMessage.createdAt = System.currentTimeMillis()
                    // The pending copy is registered with the sender before the checks that
                    // follow, so the connection and upload-info failures below go through
                    // handleSendFailure with this copy.
                    messageManager.retryPendingMessage(channel, pendingMessage)
                    // With no current user, the send fails with a connection-required error, and
                    // resultHandler is handed to handleSendFailure.
                    if (sendbirdContext.currentUser == null) {
                        messageManager.handleSendFailure(
                            channel,
                            pendingMessage,
                            SendbirdConnectionRequiredException("Connection must be made before you send message."),
                            resultHandler
                        )
                        return@resendFile
                    }
                    val uploadableFileInfo = try {
                        params.getOrCreateUploadableFileInfo()
                    } catch (e: SendbirdException) {
                        messageManager.handleSendFailure(channel, pendingMessage, e, resultHandler)
                        return@resendFile
                    }
                    // This bundles the channel, the pending copy, the uploadable file info, the
                    // result handler, and the success and failure callbacks the send queue uses to
                    // finish the message.
                    val fileMessageSendData = FileMessageSendData(
                        channel,
                        pendingMessage,
                        uploadableFileInfo,
                        resultHandler,
                        MessageSender.Companion::markSucceeded,
                        messageManager::handleSendFailure
                    )
                    val useFallbackApi = params.useFallbackApi
                    val command = createFileMessageCommand(fileMessageSendData, params)
                    // The item is enqueued before any upload starts. When the file is a URL,
                    // nothing more happens here and the queued item carries the message on its
                    // own.
                    val queueItem = SendQueueItem(
                        fileMessageSendData,
                        useFallbackApi,
                        command,
                        fileMessageSendData::onFileMessageSent
                    )
                    messageManager.sendQueue.enqueue(channel, queueItem)
                    // A local file has to be uploaded before the message can be sent
                    if (uploadableFileInfo.fileUrlOrFile is Either.Right) {
                        val requestId = pendingMessage.requestId
                        // The Right side of fileUrlOrFile holds a local File, which has to be
                        // uploaded first.
                        val file = (uploadableFileInfo.fileUrlOrFile as Either.Right).value as File
                        val fileName = params.fileName
                        val mimeType = params.mimeType
                        val thumbnailSizes = params.thumbnailSizes
                        val channelUrl = channel.url
                        val onUploaded = FileUploadResultHandler(
                            pendingMessage,
                            fileMessageSendData,
                            queueItem,
                            params,
                            messageManager,
                            channel,
                            resultHandler
                        )
                        // validateFile returns an error or null. An error is fed to onUploaded as
                        // Either.Right, so it follows the same path as a failed upload.
                        val fileError = messageManager.validateFile(file)
                        if (fileError != null) {
                            onUploaded.invoke(Either.Right(fileError))
                        } else {
                            val uploadRequest = UploadFileRequest(
                                requestId,
                                file,
                                fileName,
                                mimeType,
                                thumbnailSizes,
                                channelUrl
                            )
                            // The upload goes through the auth request queue, and
                            // MessageResponseHandler forwards its outcome to onUploaded.
                            AuthNetwork.send(
                                sendbirdContext.sendbirdAuthMain.requestQueue,
                                uploadRequest,
                                MessageResponseHandler(onUploaded, messageManager, uploadRequest)
                            )
                        }
                    }
                }
                is MultipleFilesMessage -> run resendMultipleFiles@{
                    // In a channel that is not a GroupChannel, the pair is written directly and
                    // the latch released, skipping the handler, with error code 800111.
                    val groupChannel = channel as? GroupChannel
                    if (groupChannel == null) {
                        resendResult = Pair(
                            null,
                            SendbirdException("MultipleFilesMessage can only be sent in GroupChannel", 800111)
                        )
                        latch.countDown()
                        return@resendMultipleFiles
                    }
                    // As with the other kinds, a message that already has a positive messageId is
                    // rejected and the head is dropped.
                    if (head.messageId > 0L) {
                        Logger.w("Invalid arguments. Cannot resend a succeeded message.")
                        resultHandler(
                            null,
                            SendbirdInvalidArgumentsException("Cannot resend a succeeded multiple files message.")
                        )
                        return@resendMultipleFiles
                    }
                    head.updateCurrentUserRole(groupChannel.myRole)
                    val params = head.messageCreateParams
                    // Unlike user and file messages, there is no rebuild from the message here;
                    // missing params end the attempt.
                    if (params == null) {
                        resultHandler(null, SendbirdInvalidArgumentsException("Cannot send a message without params."))
                        return@resendMultipleFiles
                    }
                    val sendbirdContext = messageManager.mainManager
                    // The file count must lie between 2 and the app limit, or 30 when appInfo is
                    // absent. For example, 1 file fails, and so do 31 files with no appInfo. Only
                    // counts in range go on to the size check.
                    val validationError: SendbirdException? =
                        if (params.uploadableFileInfoList.size >= 2 &&
                            params.uploadableFileInfoList.size <= (sendbirdContext.appInfo?.multipleFilesMessageFileCountLimit ?: 30)
                        ) {
                            // Only local files on the Right side are size-checked; mapNotNull
                            // drops URL entries.
                            val files = params.uploadableFileInfoList.mapNotNull { it.fileUrlOrFile.right }
                            // Each local file is checked against the upload size limit
                            val exceedsLimit = files.any { file ->
                                val service = Executors.newSingleThreadExecutor(NamedThreadFactory("fi-sz"))
                                val fileSize = try {
                                    service.submit(Callable { file.length().toInt() }).get()
                                } catch (e: Exception) {
                                    Logger.logThrowable("Failed to calculate the file size", e)
                                    0
                                } finally {
                                    service.shutdown()
                                }
                                // With no appInfo the limit is Long.MAX_VALUE, so no file exceeds
                                // it.
                                fileSize > (sendbirdContext.appInfo?.uploadSizeLimit ?: Long.MAX_VALUE)
                            }
                            if (exceedsLimit) {
                                SendbirdException(
                                    "The size of all files must be less than or equal to `SendbirdChat.appInfo?.uploadSizeLimit`.",
                                    800260
                                )
                            } else {
                                null
                            }
                        } else {
                            SendbirdInvalidArgumentsException("The number of params.uploadableFileInfoList must be greater than or equal to 2 and must be less than or equal to SendbirdChat.multipleFilesMessageFileCountLimit.")
                        }
                    if (validationError != null) {
                        resultHandler(null, validationError)
                        return@resendMultipleFiles
                    }
                    val pendingMessage = MultipleFilesMessage(head.context, head.channelManager, head.toJson())
                    pendingMessage.extras.putAll(head.extras)
                    pendingMessage.sendingStatus = SendingStatus.PENDING
                    pendingMessage.createdAt = System.currentTimeMillis()
                    // As with file messages, the pending copy is registered before the connection
                    // check so that a failure reports on this copy.
                    messageManager.retryPendingMessage(groupChannel, pendingMessage)
                    if (sendbirdContext.currentUser == null) {
                        messageManager.handleSendFailure(
                            groupChannel,
                            pendingMessage,
                            SendbirdConnectionRequiredException("Connection must be made before you send message."),
                            resultHandler
                        )
                        return@resendMultipleFiles
                    }
                    val multipleFilesMessageSendData = MultipleFilesMessageSendData(
                        groupChannel,
                        pendingMessage,
                        Either.Right(resultHandler),
                        MessageSender.Companion::markSucceeded,
                        messageManager::handleSendFailure
                    )
                    val useFallbackApi = params.useFallbackApi
                    val queueItem = SendQueueItem(
                        multipleFilesMessageSendData,
                        useFallbackApi,
                        null,
                        multipleFilesMessageSendData::onFileMessageSent
                    )
                    messageManager.sendQueue.enqueue(groupChannel, queueItem)
                    val threadNamePrefix = "mfm_" + pendingMessage.requestId
                    val service = Executors.newSingleThreadExecutor(NamedThreadFactory(threadNamePrefix))
                    // The per-request executor, named with the request id, is stored in
                    // sendingMessages under that id. The upload task then runs on it.
                    messageManager.sendingMessages.put(pendingMessage.requestId, service)
                    // The upload task gets its own mutable copy of the file info list, together
                    // with its original size.
                    val fileInfoList = params.uploadableFileInfoList.toMutableList()
                    val size = fileInfoList.size
                    ExecutorUtils.safeExecute(
                        service,
                        MultipleFilesUploadTask(
                            size,
                            fileInfoList,
                            pendingMessage,
                            service,
                            messageManager,
                            queueItem,
                            multipleFilesMessageSendData,
                            params,
                            groupChannel,
                            resultHandler
                        )
                    )
                }
            }
            // This blocks the calling thread until some branch reports. Failures returned through
            // return@outcome never reach this point.
            latch.await()
            // The non-null assertion relies on each path setting resendResult before counting down
            // the latch.
            val (message, e) = resendResult!!
            Logger.e(PredefinedTag.AUTO_RESENDER, "resend result status:${message?.sendingStatus}, e:$e")
            // A message with no error is Succeeded. A message with an error is classified by its
            // isResendable flag. A pair without a message is always NonAutoResendableFailed.
            if (message != null) {
                if (e == null) {
                    Succeeded(message)
                } else {
                    if (message.isResendable) {
                        AutoResendableFailed(message, e)
                    } else {
                        NonAutoResendableFailed(message, e)
                    }
                }
            } else {
                // For example, rejecting an already-succeeded message reports (null,
                // InvalidArguments), which becomes NonAutoResendableFailed(null, e) and pops the
                // head.
                NonAutoResendableFailed(null, e!!)
            }
        }

        Logger.e(PredefinedTag.AUTO_RESENDER, "auto resend result : $result")

        // Succeeded and NonAutoResendableFailed pop the head and continue with the next one.
        // AutoResendableFailed leaves the head queued and does not repeat here.
        if (result is Succeeded) {
            context.queue.poll()
            context.resendHeadAndRepeat()
        } else if (result is NonAutoResendableFailed) {
            context.queue.poll()
            if (ChannelErrorCodes.unavailableCodes.contains(result.e.code)) {
                // Besides the queued messages, the channel itself is removed from the channel
                // cache.
                context.channelManager.channelCacheManager.deleteChannel(head.channelUrl, false)
                context.queue.removeAll { it.channelUrl == head.channelUrl }
            }
            // After a pop, the new head (if any) is resent. Queue emptiness is checked again at
            // the top of call.
            context.resendHeadAndRepeat()
        }
    }
}

/*
 * Sends user messages through the channel manager's request queue and runs follow-up work on one
 * single-threaded executor. Pending-message upserts, success reports and failure reports therefore
 * run one at a time, in the order they are submitted. sendUserMessage clones or builds a pending
 * message, queues its upsert, and fails early when there is no current user. Otherwise it hands a
 * SendUserMessageCommand to the queue, with a callback handler that holds this sender. The class
 * also turns file-upload responses into URL info or an error, checks files before upload, and
 * cancels all auto-resend work.
 */
package com.sendbird.android.internal.message

import callback.SendMessageCallbackHandler
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.ApiError
import com.sendbird.android.auth.internal.utils.ApiSuccess
import com.sendbird.android.auth.internal.utils.NamedThreadFactory
import com.sendbird.android.auth.internal.utils.ResultBase
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.JsonUtils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.JsonUtils.getIntOrDefault
import com.sendbird.android.auth.internal.utils.JsonUtils.getJsonArrayOrNull
import com.sendbird.android.auth.internal.utils.JsonUtils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.JsonUtils.submitIfRunning
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MessageResultHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.MainConfig
import com.sendbird.android.internal.network.commands.api.message.UploadFileRequest
import com.sendbird.android.internal.network.commands.ws.SendUserMessageCommand
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.UserMessageCreateParams
import logging.Logger
import resend.AutoResender
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

internal class MessageSender(
    val mainManager: MainConfig,
    val channelManager: ChannelManager,
    val resendTasks: AutoResender?,
) {
    /**
     * Built from the same main config and channel manager that this sender was given.
     */
    val sendQueue = FileMessageCommandQueue(mainManager, channelManager)
    /**
     * A single worker thread, named through NamedThreadFactory, that runs every upsert, success
     * and failure task submitted here, one after another.
     */
    private val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("msm-m"))
    val sendingMessages = ConcurrentHashMap<Any, Any>()

    /**
     * Returns the pending message at once; the outcome reaches the caller later through handler.
     * When userMessage is given, a clone of it is sent instead of a message built from params, but
     * every field of the command still comes from params.
     */
    fun sendUserMessage(
        channel: BaseChannel,
        params: UserMessageCreateParams,
        userMessage: UserMessage?,
        handler: MessageResultHandler?,
    ): UserMessage {
        val channelManager = channelManager
        val mainManager = mainManager
        // Cloning leaves the caller's instance untouched, and the copy is reset to PENDING and
        // stamped with the current time. A null userMessage falls through to a brand-new
        // UserMessage built from params.
        val message = userMessage?.run {
            (BaseMessage.clone(this) as UserMessage).apply {
                sendingStatus = SendingStatus.PENDING
                createdAt = System.currentTimeMillis()
            }
        } ?: UserMessage(mainManager, channelManager, channel, params)

        // Runs before the connection check, so a qualifying pending message is upserted even when
        // the send then fails at once.
        retryPendingMessage(channel, message)

        // With no current user no command is sent; the failure is reported asynchronously through
        // the executor, and the pending message is still returned.
        if (mainManager.currentUser == null) {
            val exception = SendbirdConnectionRequiredException("Connection must be made before you send message.")
            handleSendFailure(channel, message, exception, handler)
            return message
        }
        // A fallback handler is attached only when params.useFallbackApi is set; otherwise the
        // command carries null.
        val fallbackApiHandler = if (params.useFallbackApi) {
            FallbackApiSendHandler(mainManager, channel, message, params)
        } else null
        // The request id comes from the message while the content comes from params, so a resend
        // with different params sends the params' content under the clone's request id.
        val command = SendUserMessageCommand(
            requestId = message.requestId,
            parentMessageId = params.parentMessageId,
            channelUrl = channel.url,
            message = params.message,
            data = params.data,
            customType = params.customType,
            mentionType = params.mentionType,
            mentionTemplate = params.mentionedMessageTemplate,
            mentionedUserIds = params.mentionedUserIds,
            pushNotificationDeliveryOption = params.pushNotificationDeliveryOption,
            metaArrays = params.metaArrays,
            translationTargetLanguages = params.translationTargetLanguages,
            appleCriticalAlertOptions = params.appleCriticalAlertOptions,
            pollId = params.pollId,
            replyToChannel = params.replyToChannel,
            isPinnedMessage = params.isPinnedMessage,
            fallbackApiHandler = fallbackApiHandler,
        )

        // The callback handler gets this sender together with the command, the pending message and
        // the caller's handler.
        channelManager.requestQueue.sendCommand(
            lazyInit = true,
            command = command,
            callback = SendMessageCallbackHandler(
                command = command,
                channelManager = channelManager,
                targetChannel = channel,
                sender = this,
                channel = channel,
                resultHandler = handler,
                userMessage = message,
            ),
        )
        return message
    }

    /**
     * Logs the channel, message id and request token, then queues a SendFailureCallable on the
     * executor. The failure is therefore handled off the calling thread, after any tasks queued
     * earlier.
     */
    fun handleSendFailure(
        channel: BaseChannel,
        pendingMessage: BaseMessage,
        exception: SendbirdException,
        messageResultHandler: Any?,
    ) {
        Logger.log("channel: ${channel.url}, pendingMessage: (${pendingMessage.messageId}, ${pendingMessage.requestToken}), exception: $exception")
        val task = SendFailureCallable(
            pendingMessage,
            exception,
            this,
            channel,
            messageResultHandler,
        )
        executor.submitIfRunning(task)
    }

    /**
     * Only messages that are still PENDING and not already queued for auto-resend get an upsert
     * task; for any other message the call does nothing.
     */
    fun retryPendingMessage(channel: BaseChannel, pendingMessage: BaseMessage) {
        if (pendingMessage.sendingStatus == SendingStatus.PENDING && pendingMessage.isRetryQueued.not()) {
            val task = MessageUpsertCallable(
                this,
                channel,
                pendingMessage,
            )
            executor.submitIfRunning(task)
        }
    }

    /**
     * Does nothing when there is no resender. Otherwise it holds the resender's lock while it
     * cancels every future with interruption, clears them, cancels the queued messages in the
     * cache, notifies listeners and empties the queue.
     */
    fun cancelAll() {
        val resender = resendTasks
        if (resender != null) {
            synchronized(resender) {
                Logger.logWithTag(PredefinedTag.AUTO_RESENDER, "clearAll")
                for (future in resender.futures) {
                    future.cancel(true)
                }
                resender.futures.clear()
                // The queue is copied with toList and cleared only after the broadcast, so both
                // the cache and the listeners see every message that was queued.
                val canceledMessages = resender.channelManager.channelCacheManager
                    .cancelAutoResendMessages(resender.queue.toList())
                resender.channelManager.broadcast { it.onAutoResendCancelled(canceledMessages) }
                resender.queue.clear()
            }
        }
    }

    /**
     * Maps an upload result to Left(URL info) on success or Right(exception) on failure. Missing
     * fields fall back to an empty url, file_size -1, null thumbnails and require_auth false. The
     * file name and MIME type come from the request, not the response.
     */
    fun handleUploadFileResponse(
        command: UploadFileRequest,
        response: ResultBase<JsonObject>,
    ): Either<UploadableFileUrlInfo, SendbirdException> {
        val requestId = command.requestId
        return when (response) {
            is ApiSuccess -> {
                Logger.log("uploadFile: upload file succeeded [$requestId]")
                val json = response.body
                val url = json.getStringOrDefault("url", "")
                val fileSize = json.getIntOrDefault("file_size", -1)
                val thumbnails = json.getJsonArrayOrNull("thumbnails")
                val requireAuth = json.getBooleanOrDefault("require_auth", false)
                val info = UploadableFileUrlInfo(url, thumbnails, requireAuth, fileSize, command.fileName, command.mimeType)
                // Sets the shared upload flag the first time an upload succeeds; once the flag is
                // true, the write is skipped.
                if (mainManager.uploadState.hasUploaded != true) {
                    mainManager.uploadState.hasUploaded = true
                }
                Either.Left(info)
            }
            is ApiError -> {
                Logger.log("uploadFile: upload file failed [$requestId]")
                val exception = response.e
                // A network error while offline is reported as "internet not available".
                val error = if (mainManager.isNetworkUnavailable.get() && exception.code == 800120) {
                    SendbirdException(800200, "Internet is not available before uploading a file.", exception)
                } else exception
                Either.Right(error)
            }
        }
    }

    /**
     * Returns the first failing check as an exception, or null when all checks pass: the file must
     * exist, app info must be loaded, and the file length must not exceed uploadSizeLimit.
     */
    fun validateFile(file: File): SendbirdException? {
        if (!file.exists()) {
            return SendbirdException("File does not exist at path ${file.absolutePath}.", 800110)
        }
        val appInfo = mainManager.appInfo
        if (appInfo == null) {
            val exception = SendbirdConnectionRequiredException("appInfo is not set when checked before trying to upload a file message.")
            Logger.warn(exception.message)
            return exception
        }
        // Only a strictly larger length fails: with a limit of 100, a 100-byte file passes and a
        // 101-byte file gets 800260.
        if (appInfo.uploadSizeLimit < file.length()) {
            return SendbirdException(
                "Please check file size before sending using SendbirdChat.appInfo.uploadSizeLimit.",
                800260,
            )
        }
        return null
    }

    companion object {
        /**
         * Sets SUCCEEDED on the calling thread right away, before the success task runs. It lives
         * in the companion but still reaches the private executor through the sender that is
         * passed in.
         */
        fun markSucceeded(
            channel: BaseChannel,
            messageSender: MessageSender,
            message: BaseMessage,
            messageResultHandler: Any?,
            isFallbackApi: Boolean,
        ) {
            message.sendingStatus = SendingStatus.SUCCEEDED
            val task = SendSuccessCallable(
                channel,
                messageSender,
                message,
                messageResultHandler,
                isFallbackApi,
            )
            messageSender.executor.submitIfRunning(task)
        }
    }
}

/*
 * Delivers a network result to one of two consumers, picked by which constructor built the
 * handler. The upload constructor stores a result function and its UploadFileRequest. For it,
 * onResult converts the raw result through MessageSender.handleUploadFileResponse and passes the
 * Either on. The open-channel constructor stores the channel and a BaseMessagesHandler. For it,
 * onResult builds messages from the response, caches them and reports them, or reports the error.
 */
package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.ApiError
import com.sendbird.android.auth.internal.utils.ApiSuccess
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.JsonUtils.getJsonObjectListOrDefault
import com.sendbird.android.auth.internal.utils.ResultBase
import com.sendbird.android.auth.network.ApiResultHandler
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.internal.network.commands.api.message.UploadFileRequest
import com.sendbird.android.message.BaseMessage

internal class MessageResponseHandler : ApiResultHandler {
    constructor(
        handler: (Either<UploadableFileUrlInfo, SendbirdException>) -> Unit,
        manager: MessageSender,
        command: UploadFileRequest
    ) {
        // Type 0: target is the result function and extra the upload command. handleUploadFileResponse converts
        // the raw result before the call.
        callbackType = 0
        target = handler
        this.manager = manager
        extra = command
    }

    /**
     * Type 1: target is the open channel the messages belong to, and extra is the handler that
     * receives the list or the error.
     */
    constructor(manager: MessageSender, channel: OpenChannel, callback: BaseMessagesHandler) {
        callbackType = 1
        this.manager = manager
        target = channel
        extra = callback
    }

    /**
     * onResult branches on this value: 0 takes the upload path, and any other value is treated as
     * the open-channel messages case.
     */
    val callbackType: Int
    val manager: MessageSender
    /**
     * target and extra are typed Any and are cast in onResult according to callbackType, so they
     * must match what the constructor that set callbackType stored.
     */
    val target: Any
    val extra: Any

    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: ResultBase<JsonObject>) {
        when (callbackType) {
            // The function receives Left with the uploaded URL info or Right with the exception,
            // as produced by handleUploadFileResponse.
            0 -> (target as (Either<UploadableFileUrlInfo, SendbirdException>) -> Unit).invoke(
                (manager.handleUploadFileResponse(
                    extra as UploadFileRequest, result
                ))
            )

            else -> {
                val channel = target as OpenChannel
                val callback = extra as BaseMessagesHandler
                val channelManager = manager.channelManager
                // A result that is neither ApiSuccess nor ApiError matches neither branch, so the
                // callback is not called.
                if (result is ApiSuccess) {
                    val successJson = result.body
                    // Entries that createMessage turns into null are dropped. The rest are
                    // stored in the channel cache only if the list is non-empty, then passed on.
                    callback.onResult(successJson.getJsonObjectListOrDefault(
                            "messages", emptyList()
                        ).mapNotNull {
                            BaseMessage.createMessage(
                                manager.mainManager, channelManager, it, channel.url
                            )
                        }.also { if (it.isNotEmpty()) channelManager.channelCacheManager.upsertMessages(channel, it) }, null)
                } else if (result is ApiError) {
                    // On error the callback receives a null list together with the exception.
                    callback.onResult(null, result.e)
                }
            }
        }
    }
}

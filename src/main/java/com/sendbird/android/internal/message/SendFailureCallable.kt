package com.sendbird.android.internal.message

import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.handler.MessageResultHandler
import com.sendbird.android.handler.MultipleFilesMessageHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.message.UserMessage
import com.sendbird.android.message.SendingStatus
import logging.Logger2
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingQueue

/**
 * Failure path for one pending message: builds a failed copy, sets its status and error code,
 * updates the resend queue or store, then calls the handler that matches the message type.
 */
internal class SendFailureCallable(
    val pendingMessage: com.sendbird.android.message.BaseMessage,
    val exception: SendbirdException,
    val manager: MessageSender,
    val channel: BaseChannel,
    val handler: Any?
) : Callable<Unit> {
    override fun call() {
        val mainManager = manager.mainManager
        val channelManager = manager.channelManager

        // For file and multiple-files messages a new instance is built, so pendingMessage keeps its own status for the
        // PENDING check further down.
        val failedMessage: com.sendbird.android.message.BaseMessage? = when (pendingMessage) {
            is UserMessage -> {
                BaseMessage.clone(pendingMessage) as? UserMessage
            }

            is com.sendbird.android.message.FileMessage -> {
                com.sendbird.android.message.FileMessage(
                    pendingMessage.context, pendingMessage.channelManager, pendingMessage.toJson()
                ).apply { this.extras.putAll(pendingMessage.extras) }
            }

            is com.sendbird.android.message.MultipleFilesMessage -> {
                com.sendbird.android.message.MultipleFilesMessage(
                    pendingMessage.context, pendingMessage.channelManager, pendingMessage.toJson()
                ).apply { this.extras.putAll(pendingMessage.extras) }
            }

            else -> {
                Logger2.w("Creating failed message for unsendable message from SDK: " + pendingMessage.javaClass.simpleName)
                null
            }
        }

        // An unsupported message type stops here, so no store update or handler call happens for
        // it.
        val message = failedMessage ?: return
        // 800240 on a file message marks a cancelled upload
        message.sendingStatus =
            if (message is com.sendbird.android.message.FileMessage && exception.code == 800240) SendingStatus.CANCELED else SendingStatus.FAILED
        message.errorCode = exception.code
        when (failedMessage.sendingStatus) {
            SendingStatus.FAILED -> {
                Logger2.d("autoResendEnabled: " + mainManager.autoResendEnabled + ", channelType: " + failedMessage.channelType + ", autoResendable: " + failedMessage.isResendable + ", hasParams: " + (failedMessage.messageCreateParams != null))
                if (mainManager.autoResendEnabled && failedMessage.channelType == ChannelType.GROUP && failedMessage.isResendable) {
                    // Registration is skipped when the copy already has isRetryQueued set. Registration itself
                    // sets isRetryQueued on pendingMessage.
                    if (!failedMessage.isRetryQueued) {
                        val autoResender = manager.resendTasks
                        val output = autoResender?.let { resendTasks1 ->
                            val taskQueue =
                                resendTasks1.queue as LinkedBlockingQueue<com.sendbird.android.message.BaseMessage>
                            // Queues only while pendingMessage is still PENDING and no queued
                            // message has an equal requestId, so a repeated failure does not add a
                            // second entry.
                            if (pendingMessage.sendingStatus == SendingStatus.PENDING && !taskQueue.any {
                                    it.requestId == pendingMessage.requestId
                                }
                            ) {
                                // The queued object is pendingMessage, not the failed copy. It is
                                // stored as PENDING with isRetryQueued set before it is added.
                                pendingMessage.isRetryQueued = true
                                pendingMessage.sendingStatus = SendingStatus.PENDING
                                resendTasks1.channelManager.channelCacheManager.upsertMessages(
                                    channel, listOf(pendingMessage)
                                )
                                Logger2.i(PredefinedTag.AUTO_RESENDER, "register new message")
                                taskQueue.add(pendingMessage)
                                // While online.get() is false the message only waits in the queue;
                                // resendPending() is not triggered here.
                                if (resendTasks1.online.get()) {
                                    resendTasks1.resendPending()
                                }
                            }
                        }
                        // output is null when manager.resendTasks is null and Unit otherwise, whether or not
                        // a message was queued.
                        Logger2.d("autoResendRegistered: $output")
                    }
                } else {
                    // Without auto-resend the copy is kept with isRetryQueued cleared, and only GROUP channel
                    // messages are written to the channel cache.
                    failedMessage.isRetryQueued = false
                    if (failedMessage.channelType == ChannelType.GROUP) {
                        channelManager.channelCacheManager.upsertMessages(
                            channel, listOf(failedMessage)
                        )
                    }
                }
            }

            SendingStatus.CANCELED -> {
                Logger2.d(">> MessageDataSource::cancelMessage(), requestId = " + failedMessage.requestId)
                // The cancelled message leaves the store before the channel handlers are told.
                channelManager.channelCacheManager.cancelMessage(failedMessage)
                channelManager.broadcast { it.onLocalMessageCancelled(failedMessage) }
            }

            else -> {} // do nothing
        }

        // Handlers receive the copy and the original exception. A handler of another type is
        // skipped by the safe cast.
        when (failedMessage) {
            is UserMessage -> {
                (handler as? MessageResultHandler)?.onResult(failedMessage, exception)
            }

            is com.sendbird.android.message.FileMessage -> {
                (handler as? FileMessageHandler)?.onResult(failedMessage, exception)
            }

            is com.sendbird.android.message.MultipleFilesMessage -> {
                (handler as? MultipleFilesMessageHandler)?.onResult(failedMessage, exception)
            }

            else -> {
                Logger2.w("Failed from sending unsendable message from SDK: " + failedMessage.javaClass.simpleName)
            }
        }
    }
}

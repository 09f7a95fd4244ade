package com.sendbird.android.internal.message

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ActionDispatcher
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.message.UserMessage
import com.sendbird.android.message.SendingStatus
import copying.MessageCopier
import app.compose.utils.ComposeHelpers
import logging.Logger2
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.withLock

/**
 * Failure path for one pending message: builds a failed copy, sets its status and error code,
 * updates the resend queue or store, then calls the handler that matches the message type.
 */
class SendFailureCallable(
    val pendingMessage: com.sendbird.android.message.BaseMessage,
    val exception: SendbirdException,
    val manager: MessageSender,
    val channel: com.sendbird.android.channel.j,
    val handler: Any?
) : Callable<Unit> {
    override fun call() {
        val mainManager = manager.a
        val channelManager = manager.b

        // For i and s_2 a new instance is built, so pendingMessage keeps its own status for the
        // PENDING check further down.
        val failedMessage: com.sendbird.android.message.BaseMessage? = when (pendingMessage) {
            is UserMessage -> {
                MessageCopier.copyMessage(pendingMessage) as? UserMessage
            }

            is com.sendbird.android.message.FileMessage -> {
                com.sendbird.android.message.FileMessage(
                    pendingMessage.d(), pendingMessage.c(), pendingMessage.D()
                ).apply { this.R.putAll(pendingMessage.R) }
            }

            is com.sendbird.android.message.MultipleFilesMessage -> {
                com.sendbird.android.message.MultipleFilesMessage(
                    pendingMessage.d(), pendingMessage.c(), pendingMessage.D()
                ).apply { this.R.putAll(pendingMessage.R) }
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
        message.B(
            if (message is com.sendbird.android.message.c_2 && exception.a() == 800240) SendingStatus.CANCELED else SendingStatus.FAILED
        )
        message.m = exception.a()
        when (failedMessage.r()) {
            SendingStatus.FAILED -> {
                Logger2.d("autoResendEnabled: " + mainManager.c() + ", channelType: " + failedMessage.l + ", autoResendable: " + failedMessage.s() + ", hasParams: " + (failedMessage.j() != null))
                if (mainManager.c() && failedMessage.l == ChannelType.GROUP && failedMessage.s()) {
                    // Registration is skipped when the copy already has F set. Registration itself
                    // sets F on pendingMessage.
                    if (!failedMessage.F) {
                        val autoResender = manager.c
                        val output = autoResender?.let { resendTasks1 ->
                            val taskQueue =
                                resendTasks1.queue as LinkedBlockingQueue<com.sendbird.android.message.BaseMessage>
                            // Queues only while pendingMessage is still PENDING and no queued
                            // message has an equal p(), so a repeated failure does not add a
                            // second entry.
                            if (pendingMessage.r() == SendingStatus.PENDING && !taskQueue.any {
                                    it.p() == pendingMessage.p()
                                }
                            ) {
                                // The queued object is pendingMessage, not the failed copy. It is
                                // stored as PENDING with F set before it is added.
                                pendingMessage.F = true
                                pendingMessage.B(SendingStatus.PENDING)
                                resendTasks1.channelManager.h().m(
                                    channel, ComposeHelpers.singletonListOf(pendingMessage)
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
                        // output is null when manager.c is null and Unit otherwise, whether or not
                        // a message was queued.
                        Logger2.d("autoResendRegistered: $output")
                    }
                } else {
                    // Without auto-resend the copy is kept with F cleared, and only GROUP channel
                    // messages are written through h().m.
                    failedMessage.F = false
                    if (failedMessage.l == ChannelType.GROUP) {
                        channelManager.h().m(
                            channel, ComposeHelpers.singletonListOf(failedMessage)
                        )
                    }
                }
            }

            SendingStatus.CANCELED -> {
                val messageDataSource = channelManager.h().c
                Logger2.d(">> MessageDataSource::cancelMessage(), requestId = " + failedMessage.p())
                messageDataSource.H0(emptyList(), false, ActionDispatcher(failedMessage, 23))
                // i1 runs while holding the lock s, after H0 and before channelManager.d is
                // notified.
                messageDataSource.s.withLock { messageDataSource.i1(failedMessage) }
                channelManager.d(`MessageManagerImpl$onSendMessageFailed$1$2`(failedMessage))
            }

            else -> {} // do nothing
        }

        // Handlers receive the copy and the original exception. A handler of another type is
        // skipped by the safe cast.
        when (failedMessage) {
            is UserMessage -> {
                (handler as? com.sendbird.android.handler.k_2)?.onResult(failedMessage, exception)
            }

            is com.sendbird.android.message.FileMessage -> {
                (handler as? com.sendbird.android.handler.g_2)?.let {
                    (it as com.sendbird.android.channel.h_2).a(failedMessage, exception)
                }
            }

            is com.sendbird.android.message.MultipleFilesMessage -> {
                (handler as? com.sendbird.android.channel.i)?.a(failedMessage, exception)
            }

            else -> {
                Logger2.w("Failed from sending unsendable message from SDK: " + failedMessage.javaClass.simpleName)
            }
        }
    }
}

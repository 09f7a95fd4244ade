/*
 * Finishes a successful send. Results that came from the fallback API are first written to the
 * channel cache. The message is then handed, with a null error, to the handler whose type matches
 * the message kind.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.handler.MessageResultHandler
import com.sendbird.android.handler.MultipleFilesMessageHandler
import com.sendbird.android.message.UserMessage
import logging.Logger2
import java.util.concurrent.Callable

internal class SendSuccessCallable(
    val channel: BaseChannel,
    val manager: MessageSender,
    val message: com.sendbird.android.message.BaseMessage,
    val handler: Any?,
    val fromFallbackApi: Boolean
) : Callable<Unit?> {
    override fun call(): Unit? {
        Logger2.d("onSendMessageSucceeded message: " + message.requestId + ", status: " + message.sendingStatus + ", fromFallbackApi: " + fromFallbackApi)

        // Only results from the fallback API are written to the channel cache here; other successes are
        // not stored by this callable.
        if (fromFallbackApi) {
            manager.channelManager.channelCacheManager.upsertMessages(
                channel, listOf(message)
            )
        }
        // Each handler is matched with a safe cast. If the handler is null or of another type, no
        // callback fires and the branch yields null instead of Unit.
        return when (message) {
            is UserMessage -> {
                (handler as? MessageResultHandler)?.onResult(message, null)
            }

            is com.sendbird.android.message.FileMessage -> {
                (handler as? FileMessageHandler)?.onResult(message, null)
            }

            is com.sendbird.android.message.MultipleFilesMessage -> {
                (handler as? MultipleFilesMessageHandler)?.onResult(message, null)
            }

            else -> {
                // A message of any other kind only gets a warning, and call returns Unit without
                // notifying the handler.
                Logger2.w("Sending unsendable message from SDK: " + message.javaClass.simpleName)
                Unit
            }
        }
    }
}

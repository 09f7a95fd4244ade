package com.sendbird.android.internal.message

import com.sendbird.android.message.UserMessage
import app.compose.utils.ComposeHelpers
import logging.Logger2
import java.util.concurrent.Callable

/**
 * Success counterpart of SendFailureCallable: the handler receives the message with a null error.
 */
class SendSuccessCallable(
    val channel: com.sendbird.android.channel.j,
    val manager: MessageSender,
    val message: com.sendbird.android.message.BaseMessage,
    val handler: Any?,
    val fromFallbackApi: Boolean
) : Callable<Unit?> {
    override fun call(): Unit? {
        Logger2.d("onSendMessageSucceeded message: " + message.p() + ", status: " + message.r() + ", fromFallbackApi: " + fromFallbackApi)

        // Only results from the fallback API are written through h().m here; other successes are
        // not stored by this callable.
        if (fromFallbackApi) {
            manager.b.h().m(
                channel, ComposeHelpers.singletonListOf(message)
            )
        }
        // Returns the handler call's result, or null when handler has another type. An unsupported
        // message type returns Unit after logging.
        return when (message) {
            is UserMessage -> {
                (handler as? com.sendbird.android.handler.k_2)?.onResult(message, null)
            }

            is com.sendbird.android.message.FileMessage -> {
                (handler as? com.sendbird.android.handler.g_2)?.let {
                    (it as com.sendbird.android.channel.h_2).a(message, null)
                }
            }

            is com.sendbird.android.message.MultipleFilesMessage -> {
                (handler as? com.sendbird.android.channel.i)?.a(message, null)
            }

            else -> {
                Logger2.w("Sending unsendable message from SDK: " + message.javaClass.simpleName)
                Unit
            }
        }
    }
}

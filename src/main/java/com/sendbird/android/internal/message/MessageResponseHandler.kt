package com.sendbird.android.internal.message

import com.sendbird.android.channel.C_2
import com.sendbird.android.channel.b_2
import app.util2.AppUtils

/**
 * One class serves two callback shapes held in untyped fields; callbackType decides how target and
 * extra are cast back in d.
 */
class MessageResponseHandler : com.sendbird.android.auth.network.client.k_2 {
    constructor(
        handler: Function1<com.sendbird.android.auth.internal.utils.h_2, Unit>,
        manager: MessageSender,
        command: com.sendbird.android.internal.network.commands.api.message.UploadFileRequest
    ) {
        // Type 0: target is the result function and extra the upload command. manager.c converts
        // the raw result before the call.
        callbackType = 0
        target = handler
        this.manager = manager
        extra = command
    }

    constructor(manager: MessageSender, channel: C_2, callback: b_2) {
        // Type 1: target is the channel and extra the list callback.
        callbackType = 1
        this.manager = manager
        target = channel
        extra = callback
    }

    val callbackType: Int
    val manager: MessageSender
    val target: Any
    val extra: Any

    override fun d(result: com.sendbird.android.auth.internal.utils.n_2) {
        when (callbackType) {
            0 -> (target as Function1<com.sendbird.android.auth.internal.utils.h_2, Unit>).invoke(
                (manager.c(
                    extra as com.sendbird.android.internal.network.commands.api.message.UploadFileRequest, result
                ))
            )

            else -> {
                val channel = target as C_2
                val callback = extra as b_2
                val channelManager = manager.b
                // A result that is neither m_2 nor l_2 reaches no callback.
                if (result is com.sendbird.android.auth.internal.utils.m_2) {
                    val successJson = result.a as com.google.gson.j
                    // Entries that createChannelMessage turns into null are dropped. The rest are
                    // stored with h().m only if the list is non-empty, then passed on.
                    callback.onResult(com.sendbird.android.auth.internal.utils.i.j(
                            successJson, "messages", emptyList()
                        ).mapNotNull {
                            AppUtils.createChannelMessage(
                                manager.a, channelManager, it, channel.d, channel.b()
                            )
                        }.also { if (it.isNotEmpty()) channelManager.h().m(channel, it) }, null)
                } else if (result is com.sendbird.android.auth.internal.utils.l_2) {
                    callback.onResult(null, result.a)
                }
            }
        }
    }
}

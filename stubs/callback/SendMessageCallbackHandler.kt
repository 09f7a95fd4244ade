// Stand-in: the chat SDK's handler of a user message's ack (not in the tree, not served): the
// server's copy of the message replaces the pending one and is handed on as sent; an error fails the
// pending message (it may then wait for the auto-resender).
package callback

import com.sendbird.android.auth.internal.utils.ApiError
import com.sendbird.android.auth.internal.utils.ApiSuccess
import com.sendbird.android.auth.internal.utils.ResultBase
import com.sendbird.android.auth.network.client.ResultCallback
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.handler.MessageResultHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.message.MessageSender
import com.sendbird.android.internal.network.commands.ws.SendUserMessageCommand
import com.sendbird.android.message.UserMessage

internal class SendMessageCallbackHandler(
    val command: SendUserMessageCommand,
    val channelManager: ChannelManager,
    val targetChannel: BaseChannel,
    val sender: MessageSender,
    val channel: BaseChannel,
    val resultHandler: MessageResultHandler?,
    val userMessage: UserMessage,
) : ResultCallback {
    override fun onResult(result: ResultBase<ReceiveSBCommand>) {
        when (result) {
            is ApiSuccess -> {
                val sent = UserMessage(channelManager.mainManager, channelManager, result.body.payloadJson)
                channelManager.channelCacheManager.upsertMessages(targetChannel, listOf(sent))
                MessageSender.markSucceeded(channel, sender, sent, resultHandler, result.body.fromFallbackApi)
            }
            is ApiError -> sender.handleSendFailure(channel, userMessage, result.e, resultHandler)
        }
    }
}

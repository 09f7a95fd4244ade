package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.models.Guest
import com.sendbird.android.exception.SendbirdException
import liveevent.ChatMessage
import liveroom.ViewerStats
import repositories.LiveDataSource

/** The text to send, the viewer's chat rules and level, the room's ids and the viewer's sent messages. */
data class SendMessageParams(
    val message: String,
    val viewerStats: ViewerStats,
    val level: Guest.Level,
    val channelAndLiveRoomId: Pair<String, String>,
    val sentMessages: Collection<ChatMessage>,
)

sealed interface SendMessageResult {
    /** Not sent: too many messages within the rule's time, or the chat refused it. */
    data object Failed : SendMessageResult

    /** Not sent: the text holds [word], which the operator forbids. */
    data class Forbidden(val word: String) : SendMessageResult

    data class Succeeded(val message: ChatMessage) : SendMessageResult

    /** Not sent: the chat is frozen. */
    data object Frozen : SendMessageResult

    /** Handed over without a message back. */
    data object Sent : SendMessageResult
}

/** Sends one live chat message under the viewer's chat rules. */
class SendMessageUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(params: SendMessageParams): SendMessageResult {
        val rules = params.viewerStats
        rules.forbiddenWords.firstOrNull { it.isNotEmpty() && params.message.contains(it, ignoreCase = true) }
            ?.let { return SendMessageResult.Forbidden(it) }
        // A count of 0 sets no limit; otherwise at most maxSendCount messages within duration seconds.
        val since = System.currentTimeMillis() - rules.duration * 1000L
        if (rules.maxSendCount > 0 && params.sentMessages.count { it.createdAt > since } >= rules.maxSendCount) {
            return SendMessageResult.Failed
        }
        val sent = try {
            liveDataSource.sendMessage(params.message)
        } catch (e: SendbirdException) {
            return if (e.code == CHANNEL_FROZEN) SendMessageResult.Frozen else SendMessageResult.Failed
        }
        return sent?.let { SendMessageResult.Succeeded(it) } ?: SendMessageResult.Sent
    }

    private companion object {
        const val CHANNEL_FROZEN = 900050
    }
}

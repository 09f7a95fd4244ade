package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatItem
import app.friends.ChatEvent
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplyState
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomState

/**
 * Adds loaded items to a capped list. Mode 0 is the arti chat room, 1 is the reply history, and
 * any other value is the fan chat room.
 */
class MessagePoolReducer(
    val mode: Int,
    val messages: List<ChatItem>,
    val isPrepend: Boolean,
) : Reducer {

    /**
     * Without a mode, the reducer targets the reply history.
     */
    constructor(
        messages: List<ChatItem>,
        isPrepend: Boolean,
    ) : this(
        1,
        messages,
        isPrepend
    )


    override fun reduce(state: MviState): MviState {
        return when (mode) {
            0 -> {
                state as ArtiChatRoomState

                val newInputs: List<ChatItem> =
                    ChatEvent.mergeMessages(
                        state.config.hostChatRoomId,
                        isPrepend,
                        state.chatItems,
                        messages
                    )
                // The list is capped at 2000 items. For example, 2150 merged items give an excess
                // of 150. A prepend merges the loaded items after the held ones and drops 150 from
                // the front; an append merges them before and drops 150 from the end, so the side
                // just loaded is kept.
                val excess: Int = newInputs.size - 2000
                val makeMax: List<ChatItem> = if (newInputs.size <= 2000) newInputs
                else if (isPrepend) newInputs.drop(excess) else newInputs.dropLast(excess)
                state.copy(
                    chatItems = makeMax,
                )
            }

            1 -> {
                state as ArtiReplyState
                // 이력은 최대 100개까지만 유지
                state.copy(
                    history = if (isPrepend) {
                        // Here the new items go after the existing history, and the last 100 are
                        // kept. Example: 80 + 30 = 110, so 100 remain. No merge step runs in this
                        // mode, so repeated items stay.
                        val merged = state.history + messages
                        if (merged.size > 100) merged.takeLast(100) else merged
                    } else {
                        // Here the new items go first, and the first 100 are kept.
                        val merged = messages + state.history
                        if (merged.size > 100) merged.take(100) else merged
                    },
                )
            }

            else -> {
                state as FanChatRoomState

                val newInputs: List<ChatItem> =
                    ChatEvent.mergeMessages(
                        state.config.hostChatRoomId,
                        isPrepend,
                        state.chatItems,
                        messages
                    )
                val excess: Int = newInputs.size - 2000
                val makeMax: List<ChatItem> = if (newInputs.size <= 2000) newInputs
                else if (isPrepend) newInputs.drop(excess)
                else newInputs.dropLast(excess)

                state.copy(
                    chatItems = makeMax
                )
            }
        }
    }

}

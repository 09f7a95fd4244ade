/*
 * Replaces each message whose id matches the updated message with a Reported or Deleted entry
 * built from its fields. The kind value picks both the state type and the list to rewrite. With 0,
 * chatMessages of ArtiChatRoomState gets Reported entries. With 1, the referred list of the
 * ArtiReplyState draft gets Deleted entries. Any other value does the same with Reported entries.
 * Entries that do not match keep their place; if no id matches, the list content stays the same.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatMessage2
import app.chat.model.Deleted
import app.chat.model.Reported
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplyState

class MessageUpdateReducer(
    val updatedMessage: ChatMessage2,
    val kind: Int // 0: 채팅방 신고, 1: 답장 삭제, 그 외: 답장 신고
) : Reducer {
    /**
     * Every entry with a matching id is replaced, so duplicate ids all change. A state that does
     * not fit the kind makes the cast throw ClassCastException.
     */
    override fun reduce(state: MviState): MviState {
        return when (kind) {
            0 -> {
                state as ArtiChatRoomState
                state.copy(
                    chatMessages = state.chatMessages.map {
                        if (it.id == updatedMessage.id) {
                            // Only the id, room id, both user ids, nick and creation time carry
                            // over into the Reported entry.
                            Reported(
                                updatedMessage.id,
                                updatedMessage.hostChatRoomId,
                                updatedMessage.userId,
                                updatedMessage.artiUserId,
                                updatedMessage.userNick,
                                updatedMessage.createdAt

                            )

                        } else it

                    }
                )
            }

            1 -> {
                state as ArtiReplyState
                // The draft is read once, so copy rebuilds only referred and keeps the draft's
                // other fields.
                val draft = state.draft
                state.copy(
                    draft = draft.copy(
                        referred = draft.referred.map {
                            if (it.id == updatedMessage.id) {
                                Deleted(
                                    updatedMessage.id,
                                    updatedMessage.hostChatRoomId,
                                    updatedMessage.userId,
                                    updatedMessage.artiUserId,
                                    updatedMessage.userNick,
                                    updatedMessage.createdAt

                                )
                            } else it
                        }
                    )
                )
            }

            else -> {
                state as ArtiReplyState
                val draft = state.draft
                state.copy(
                    draft = draft.copy(
                        referred = draft.referred.map {
                            if (it.id == updatedMessage.id) {
                                Reported(
                                    updatedMessage.id,
                                    updatedMessage.hostChatRoomId,
                                    updatedMessage.userId,
                                    updatedMessage.artiUserId,
                                    updatedMessage.userNick,
                                    updatedMessage.createdAt

                                )
                            } else it
                        }
                    )
                )
            }
        }
    }
}

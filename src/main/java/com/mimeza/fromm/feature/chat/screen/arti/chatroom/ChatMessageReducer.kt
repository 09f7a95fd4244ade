/*
 * Reduces one ChatMessage3 into one of four screen states, and the mode picks which. Mode 0
 * rewrites the chat room's message list, mode 1 starts a reply draft, mode 2 sets the audio slider
 * item and any other mode sets the image slider item. Each branch casts the incoming state to the
 * type its mode expects, so a mismatched state makes the cast throw.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ArtiChatMessage
import app.chat.model.ChatMessage2
import app.chat.model.ChatMessage3
import app.chat.model.ChatMessageArtiSnapshot
import app.chat.model.Deleted
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplyState
import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyDraft
import com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderState
import com.mimeza.fromm.feature.mediabox.screen.imageslider.ImageSliderState

class ChatMessageReducer(
    val message: ChatMessage3,
    private val mode: Int,
) : Reducer {
    override fun reduce(state: MviState): MviState {
        when (mode) {
            0 -> {
                // Replaces the matching message with its deleted form
                val chatRoomState = state as ChatRoomState
                val messagesCollection = chatRoomState.messages
                // The new list keeps the old order and length, and only matching entries are
                // swapped.
                val updatedList = ArrayList<ChatMessage3>(
                    messagesCollection.size
                )

                for (message in messagesCollection) {
                    // Entries are matched by messageId, so every entry sharing that id is
                    // replaced, not just the first.
                    val transformedMessage: ChatMessage3 = if (message.messageId == this.message.messageId) {
                        val sourceMessage = this.message
                        // The replacement is built from this.message, not from the list entry. A
                        // ChatMessage2 becomes Deleted, and an ArtiChatMessage becomes a snapshot
                        // stamped with the current time. Any other type leaves the list entry as
                        // it was.
                        when (sourceMessage) {
                            is ChatMessage2 -> Deleted(
                                messageId = sourceMessage.messageId,
                                hostChatRoomId = sourceMessage.hostChatRoomId,
                                userId = sourceMessage.userId,
                                starChatId = sourceMessage.starChatId,
                                fanNick = sourceMessage.fanNick,
                                createdAt = sourceMessage.createdAt
                            )
                            is ArtiChatMessage -> ChatMessageArtiSnapshot(
                                messageId = sourceMessage.messageId,
                                hostChatRoomId = sourceMessage.hostChatRoomId,
                                createdAt = sourceMessage.createdAt,
                                isHidden = sourceMessage.isHidden,
                                updatedAt = System.currentTimeMillis()
                            )
                            else -> message
                        }
                    } else {
                        message
                    }
                    updatedList.add(transformedMessage)
                }

                // Only messages changes, and every other field of the chat room state is kept.
                return chatRoomState.copy(messages = updatedList)
            }
            1 -> {
                // The draft always starts with no attachments and as not private, replacing any
                // draft already there.
                val replyState = state as ArtiReplyState
                return replyState.copy(
                    replyDraft = ReplyDraft(
                        replyingTo = this.message,
                        attachments = emptyList(),
                        isPrivate = false
                    )
                )
            }
            2 -> {
                val audioState = state as AudioSliderState
                return audioState.copy(currentItem = this.message)
            }
            else -> {
                // Every mode other than 0, 1 and 2 ends here, so an unexpected mode needs an
                // ImageSliderState.
                val imageState = state as ImageSliderState
                return imageState.copy(currentItem = this.message)
            }
        }
    }
}

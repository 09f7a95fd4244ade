/*
 * Writes a TranslatedMessage's content into the matching message of one of three screen states,
 * where kind picks both the state type and the message shape. Kind 0 handles Text messages in
 * ArtiChatRoomState, kind 1 the reply draft of ArtiReplyState, kind 2 Mention messages in
 * FanChatRoomState together with its current mention, and any other value Text2 messages in
 * FanChatRoomState. Each branch matches messages by id, passes a single-entry map from user id to
 * content, and returns a copied state.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.Mention
import app.chat.model.Text
import app.chat.model.Text2
import app.chat.model.TranslatedMessage
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplyState
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomState
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.UpdateTranslatedMentionMessage

/**
 * kind must agree with the state handed to reduce, because each branch casts the state to its own
 * type and a mismatch throws.
 */
class TranslatedMessageUpdater(val translatedMessage: TranslatedMessage, val kind: Int) : Reducer {
    override fun reduce(state: MviState): MviState {
        return when (kind) {
            0 -> {
                val artiChatRoomState = state as ArtiChatRoomState
                artiChatRoomState.copy(
                    messages = artiChatRoomState.messages.map {
                        // Every message with the id is cast to Text; a match of any other type
                        // throws ClassCastException.
                        if (it.messageId == translatedMessage.messageId) {
                            (it as Text).withTranslated(
                                mapOf(
                                    translatedMessage.userId to translatedMessage.content
                                )
                            )
                        } else {
                            it
                        }
                    }
                )
            }

            1 -> {
                val replyState = state as ArtiReplyState
                val replyDraft = replyState.replyDraft
                // indexOfFirst returns -1 when the id is absent, so only the first matching draft
                // message changes, and a missing one returns the state unchanged.
                val messageIdx = replyDraft.messages.indexOfFirst {
                    it.messageId == translatedMessage.messageId
                }

                if (messageIdx >= 0) {
                    replyState.copy(
                        replyDraft = replyDraft.copy(
                            messages = replyDraft.messages.toMutableList().apply {
                                val message = this[messageIdx] as Text
                                this[messageIdx] = message.withTranslated(
                                    mapOf(
                                        translatedMessage.userId to translatedMessage.content
                                    )
                                )
                            }
                        )
                    )
                } else replyState
            }

            2 -> {
                val fanChatRoomState = state as FanChatRoomState
                val messageId = translatedMessage.messageId
                // Presence in messages decides which list is rewritten; when absent, liveMessages
                // is mapped even if it also lacks the id, in which case it comes back unchanged.
                val isInMessages = fanChatRoomState.messages.any { it.messageId == messageId }
                // The current mention goes through translateMentionMessage for every translation,
                // whatever its id; a null mention stays null.
                val translatedMention = fanChatRoomState.mention?.let {
                    UpdateTranslatedMentionMessage.translateMentionMessage(translatedMessage, it)
                }

                if (isInMessages) {
                    fanChatRoomState.copy(
                        messages = fanChatRoomState.messages.map {
                            // Items with the id that are not Mention are kept as they are, unlike
                            // the Text branches, which cast them.
                            if (it.messageId == messageId && it is Mention) {
                                UpdateTranslatedMentionMessage.translateMentionMessage(translatedMessage, it)
                            } else it
                        },
                        mention = translatedMention
                    )
                } else {
                    fanChatRoomState.copy(
                        liveMessages = fanChatRoomState.liveMessages.map {
                            if (it.messageId == messageId && it is Mention) {
                                UpdateTranslatedMentionMessage.translateMentionMessage(translatedMessage, it)
                            } else it
                        },
                        mention = translatedMention
                    )
                }
            }

            else -> {
                val fanChatRoomState = state as FanChatRoomState
                // One map, e.g. {userId: content}, is built once and serves whichever list is
                // updated.
                val translations = mapOf(
                    translatedMessage.userId to translatedMessage.content
                )
                val messageId = translatedMessage.messageId
                val isInMessages = fanChatRoomState.messages.any { it.messageId == messageId }
                // As in kind 2, only messages or liveMessages is rewritten, never both; a matching
                // item must be Text2 or the cast throws.
                if (isInMessages) {
                    fanChatRoomState.copy(
                        messages = fanChatRoomState.messages.map {
                            if (it.messageId == messageId) {
                                (it as Text2).withTranslated(translations)
                            } else {
                                it
                            }
                        }
                    )
                } else {
                    fanChatRoomState.copy(
                        liveMessages = fanChatRoomState.liveMessages.map {
                            if (it.messageId == messageId) {
                                (it as Text2).withTranslated(translations)
                            } else {
                                it
                            }
                        }
                    )
                }
            }
        }
    }
}

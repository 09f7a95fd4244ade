/*
 * Applies a translation result to ArtiChatRoomState in one of two ways, chosen by a kind code that
 * the public constructors set from the order of their arguments. Kind 0 passes the translation,
 * keyed by user id, to the mentioned message of Mention items with the given id, and also rewrites
 * the current mention target. Kind 1 copies the translated text onto the SendingChatMessage in
 * chatItems that has the id. Every path returns a copied state and never mutates the input.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import com.mimeza.fromm.core.model.chat.SendingChatMessage
import app.chat.model.TranslatedMessage
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/**
 * kind is 0 or 1 and is set only by the two constructors below, so callers cannot pass another
 * value.
 */
class MessageTranslationReducer private constructor(
    val kind: Int,
    val messageId: String,
    val translatedMessage: TranslatedMessage
) : Reducer {
    /**
     * Putting the translation first selects kind 0, the mention update;
     * UpdateTranslatedMentionedMessage builds the reducer this way.
     */
    constructor(
        translatedMessage: TranslatedMessage, messageId: String
    ) : this(0, messageId, translatedMessage)

    /**
     * Putting the id first selects kind 1, the sending-item update;
     * UpdateTranslatedSendingMentionMessage builds it this way.
     */
    constructor(
        messageId: String, translatedMessage: TranslatedMessage
    ) : this(1, messageId, translatedMessage)

    override fun reduce(state: MviState): MviState {
        // The state must be an ArtiChatRoomState; any other state type throws ClassCastException
        // here.
        val artiChatRoomState = state as ArtiChatRoomState
        return when (kind) {
            0 -> {
                val liveMessages = artiChatRoomState.liveMessages
                // A null translated text is stored as an empty string, so the map value is never
                // null, e.g. {userId: ""}.
                val translations = mapOf(
                    translatedMessage.userId to translatedMessage.translated.orEmpty()
                )
                // The mention target is rewritten for every kind-0 translation, whatever its
                // message id, and must be a MentionMessageTarget for the cast to succeed; a null
                // target stays null.
                val newTarget = artiChatRoomState.mentionTarget?.let {
                    val mention = (it as MentionMessageTarget).mention
                    val newMentionedMessage = mention.mentionedMessage.withTranslated(translations)
                    MentionMessageTarget(mention = mention.copy(
                        mentionedMessage = newMentionedMessage
                    ))
                }

                // Only one list changes: messages when inMessages is set, otherwise liveMessages
                // if it holds the id, otherwise sendingMessages.
                if (artiChatRoomState.inMessages) {
                    artiChatRoomState.copy(
                        messages = UpdateTranslatedMentionedMessage.withTranslations(
                            messageId, translations, artiChatRoomState.messages
                        ),
                        mentionTarget = newTarget
                    )
                } else if (liveMessages.any { it.messageId == messageId }) {
                    artiChatRoomState.copy(
                        liveMessages = UpdateTranslatedMentionedMessage.withTranslations(
                            messageId, translations, liveMessages
                        ),
                        mentionTarget = newTarget
                    )
                } else {
                    val sendingMessages = artiChatRoomState.sendingMessages
                    artiChatRoomState.copy(
                        sendingMessages = UpdateTranslatedMentionedMessage.withTranslations(
                            messageId, translations, sendingMessages
                        ),
                        mentionTarget = newTarget
                    )
                }
            }

            else -> {
                val chatItems = artiChatRoomState.chatItems
                artiChatRoomState.copy(
                    chatItems = chatItems.map {
                        // Only SendingChatMessage items with the id change, and translated is
                        // copied exactly as given, including null.
                        if (it is SendingChatMessage && it.messageId == messageId) {
                            it.copy(translated = translatedMessage.translated)
                        } else it
                    }
                )
            }
        }
    }
}

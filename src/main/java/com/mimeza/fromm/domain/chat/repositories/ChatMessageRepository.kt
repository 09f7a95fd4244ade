/*
 * Declares message operations as suspend calls with no flows, so each answer is a one-off result.
 * The readers bound their window in different ways: by epoch-millisecond Long intervals, by a
 * count, or by a Date for media and replies.
 */
package com.mimeza.fromm.domain.chat.repositories

import app.chat.model.ArtiChatMessage
import app.chat.model.ChatMessage3
import app.chat.model.MessageCard
import model.ReplyMessage
import java.util.Date

/** A chat room's messages: fetched from the server into the local store, read back as list entries, sent, replied to, translated, reported and deleted. */
interface ChatMessageRepository {
    /**
     * Answers a nullable Date paired with an Int; date may be null while today is required.
     */
    suspend fun fetchMessagesWithMetadata(limit: Int, chatRoomId: String, date: Date?, today: Date): Pair<Date?, Int>

    /**
     * Both ends are required here, unlike the open interval, and only limit is optional.
     */
    suspend fun getMessagesByClosedInterval(chatRoomId: String, from: Long, to: Long, limit: Int?, isX: Boolean): List<ChatMessage3>

    suspend fun getMessagesByLimit(chatRoomId: String, isX: Boolean, limit: Int): List<ChatMessage3>

    /**
     * Either end may be null; artiOption and fanOption are separate flags passed on together.
     */
    suspend fun getMessagesByOpenInterval(
        chatRoomId: String, isX: Boolean, from: Long?, to: Long?, limit: Int, artiOption: Boolean, fanOption: Boolean
    ): List<ChatMessage3>

    /**
     * Answers a single message or null rather than a list; both date bounds are optional.
     */
    suspend fun getMatchedMessageByQuery(
        chatRoomId: String, userId: String, query: String, exactMatch: Boolean, to: Date?, from: Date?
    ): ChatMessage3?

    suspend fun getMediaMessagesAfter(chatRoomId: String, date: Date, isAppend: Boolean, size: Int, types: List<String>): List<ChatMessage3>

    /**
     * Takes the same parameters as getMediaMessagesAfter, reading on the other side of date.
     */
    suspend fun getMediaMessagesBefore(chatRoomId: String, date: Date, isAppend: Boolean, size: Int, types: List<String>): List<ChatMessage3>

    /**
     * Starts from an epoch-millisecond Long rather than a Date, and needs the communityId beside
     * the room.
     */
    suspend fun getTranslatableArtiMessages(chatRoomId: String, communityId: String, from: Long, limit: Int): List<ChatMessage3>

    suspend fun updateTranslatedChatMessage(chatRoomId: String, messageId: String, translatedMessage: String)

    /**
     * Needs both the message id and the mentioned message's id to place the translation.
     */
    suspend fun updateTranslatedMentionMessage(chatRoomId: String, messageId: String, mentionedMessageId: String, translatedMessage: String)

    suspend fun getRepliesById(starChatId: String, hostRoomId: String, fromDate: Date, limit: Int): List<MessageCard>

    /**
     * start is optional while date is required.
     */
    suspend fun getLiveReplies(limit: Int, hostChatRoomId: String, date: Date, start: Date?): List<MessageCard>

    /**
     * Answers the sent ArtiChatMessage; isImportant and sendTime are the only nullable inputs.
     */
    suspend fun sendArtiChatMessage(
        id: String, userId: String, message: String, hostRoomId: String, attachment: String, isImportant: Boolean?,
        sendTime: Long?, emoticonId: String, mentionedId: String, mentionedMessageId: String
    ): ArtiChatMessage

    /**
     * Answers a ReplyMessage from the model package, not app.chat.model.
     */
    suspend fun sendReplyChatMessage(fanChatId: String, messageId: String, message: String, hostRoomId: String, emoticonId: String): ReplyMessage

    suspend fun reportChatMessage(hostRoomId: String, messageId: String)

    suspend fun hideChatMessage(messageId: String)

    /**
     * Takes the sender's userId beside the room and message ids.
     */
    suspend fun deleteChatMessage(hostRoomId: String, id: String, userId: String)
}

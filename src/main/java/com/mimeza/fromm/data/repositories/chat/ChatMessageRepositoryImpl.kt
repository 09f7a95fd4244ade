/*
 * Keeps chat messages in step between the app API, Firestore snapshots and two local stores, one
 * for fans and one for every other user level, chosen by the cached user level. Page, interval and
 * media reads come only from the local store, and entries that toMessageVariant cannot convert are
 * dropped. Sends, replies, reports and deletes go through the API, and each typed error becomes a
 * domain exception. The instance registers itself as the Firestore snapshot listener when it is
 * built, then saves, updates or marks deleted the pushed documents in the store for the current
 * level. Query methods throw ChatException.UserLevelIsNull when no level is cached, but the
 * snapshot callbacks just return.
 */
package com.mimeza.fromm.data.repositories.chat

import com.google.firebase.Timestamp
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.mimeza.fromm.core.model.common.ForbiddenTarget
import com.mimeza.fromm.core.model.exceptions.AppExceptionFactory
import com.mimeza.fromm.domain.fan.exceptions.ArtiException
import com.mimeza.fromm.domain.fan.exceptions.ChatException
import com.mimeza.fromm.domain.fan.exceptions.CommonException
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource
import com.mimeza.fromm.data.datasource.firebase.FirestoreService
import com.mimeza.fromm.data.datasource.firebase.FirestoreSnapshotListener
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.network.body.DeleteChatMessageError
import com.mimeza.fromm.data.datasource.network.body.MessagesError
import com.mimeza.fromm.data.datasource.network.body.ReplyChatMessageError
import com.mimeza.fromm.data.datasource.network.body.ReplyChatMessageRequest
import com.mimeza.fromm.data.datasource.network.body.ReportChatMessageError
import com.mimeza.fromm.data.datasource.network.body.SendChatMessageError
import com.mimeza.fromm.data.datasource.network.body.SendChatMessageRequest
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.cache.UserLevel
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.repositories.chat.message.constants.MessageUserType
import converter.toArtiChatMessage
import converter.toArtiMessageEntity
import converter.toMessageEntity
import converter.toMessageVariant
import converter.toUserMessage
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import emoticonmapper.toEmoticonItem
import kotlinx.coroutines.flow.MutableSharedFlow
import mapper.toChatMessage
import app.chat.model.ArtiChatMessage
import app.chat.model.ChatMessage3
import app.chat.model.MessageCard
import model.ReplyMessage
import app.chat.model.TranslatedMessage
import snapshot.toChatMessage
import util.toIsoString
import java.util.Date

class ChatMessageRepositoryImpl(
    private val fanDbSource: FanDbDataSource,
    private val artiDbSource: ArtiDbDataSource,
    private val appApiService: AppApiService,
    private val apiCacheDataSource: ApiCacheDataSource,
    firestoreService: FirestoreService
) : ChatMessageRepository, FirestoreSnapshotListener {

    private val messageFlow = MutableSharedFlow<ChatMessage3>()

    init {
        // The listener is registered from init. Constructor-parameter properties are assigned
        // before init runs, so the stores and the cache are already set when the first callback
        // can arrive.
        firestoreService.setFirestoreSnapshotListener(this)
    }

    /**
     * Pulls one page from the server, bounded by today and, when date is non-null, by date. It
     * writes the page into the store for the current level and returns the first message's
     * createdAt with the page size.
     */
    override suspend fun fetchMessagesWithMetadata(
        limit: Int, chatRoomId: String, date: Date?, today: Date
    ): Pair<Date?, Int> {
        val params = date?.toIsoString()
        val todayIso = today.toIsoString()
        return when (val result =
            appApiService.getMessages(chatRoomId, params, todayIso, limit).toResult(
                MessagesError.Companion::convert
            )) {
            is ApiResult.Failure -> {
                // This when is the Failure branch's value, so it must be exhaustive. Any new
                // MessagesError subtype needs its own branch here.
                when (val error = result.error) {
                    is MessagesError.UnExpectedError ->
                        throw AppExceptionFactory.create(error.message)
                }
            }

            is ApiResult.Success -> {
                val messages = result.data!!.messages
                // The level is checked only after the request has succeeded. A missing level
                // throws at this point, so the fetched page is never stored.
                when (apiCacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
                    UserLevel.FAN -> {
                        // The server's copy carries none of the fan's device-only marks (hidden,
                        // translation), so a stored message keeps them, as with snapshot updates.
                        fanDbSource.saveMessages(messages.mapNotNull { it.toChatMessage(null).toMessageEntity() }, true)
                    }

                    else -> {
                        // The artist-side store is saved without the extra flag that the fan
                        // branch passes.
                        artiDbSource.saveMessages(messages.mapNotNull {
                            it.toChatMessage(null).toArtiMessageEntity()
                        })
                    }
                }
                // For a page [m1, m2, m3] the result is (m1.createdAt, 3). An empty page gives
                // (null, 0).
                messages.firstOrNull()?.createdAt to messages.size
            }
        }
    }

    /**
     * Both stores take the same arguments. Each stored row is turned into a message variant, and
     * rows that map to null are left out.
     */
    override suspend fun getMessagesByClosedInterval(
        chatRoomId: String, from: Long, to: Long, limit: Int?, isX: Boolean
    ) = when (apiCacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
        UserLevel.FAN -> {
            fanDbSource.getMessagesByClosedInterval(
                chatRoomId, from, to, limit, isX
            ).mapNotNull { it.toMessageVariant() }
        }

        else -> {
            artiDbSource.getMessagesByClosedInterval(
                chatRoomId, from, to, limit, isX
            ).mapNotNull { it.toMessageVariant() }
        }
    }

    /**
     * Reads at most limit stored messages for the room from the store for the current level. The
     * isX flag is passed through unchanged.
     */
    override suspend fun getMessagesByLimit(
        chatRoomId: String, isX: Boolean, limit: Int
    ) = when (apiCacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
        UserLevel.FAN -> {
            fanDbSource.getMessagesByLimit(
                chatRoomId, isX, limit
            ).mapNotNull { it.toMessageVariant() }
        }

        else -> {
            artiDbSource.getMessagesByLimit(
                chatRoomId, isX, limit
            ).mapNotNull { it.toMessageVariant() }
        }
    }

    /**
     * Only one of the two option flags is used. Fans pass fanOption, every other level passes
     * artiOption, and the other flag is ignored.
     */
    override suspend fun getMessagesByOpenInterval(
        chatRoomId: String,
        isX: Boolean,
        from: Long?,
        to: Long?,
        limit: Int,
        artiOption: Boolean,
        fanOption: Boolean
    ) = when (apiCacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
        UserLevel.FAN -> {
            fanDbSource.getMessagesByOpenInterval(
                chatRoomId, isX, from, to, limit, fanOption
            ).mapNotNull { it.toMessageVariant() }
        }

        else -> {
            artiDbSource.getMessagesByOpenInterval(
                chatRoomId, isX, from, to, limit, artiOption
            ).mapNotNull { it.toMessageVariant() }
        }
    }

    /**
     * Searches only the fan store, whatever the cached level is, and does no level check. The
     * dates become epoch milliseconds, and a null date stays null.
     */
    override suspend fun getMatchedMessageByQuery(
        chatRoomId: String, userId: String, query: String, exactMatch: Boolean, to: Date?, from: Date?
    ): ChatMessage3? {
        val toTime = to?.time
        val fromTime = from?.time
        // The data source takes the upper bound (toTime) before the lower one (fromTime).
        return fanDbSource.getMatchedMessage(
            chatRoomId, userId, query, exactMatch, toTime, fromTime
        )?.let { it.toMessageVariant() }
    }

    /**
     * Media reads filter by the given type strings. isAppend and size are passed straight to the
     * store for the current level.
     */
    override suspend fun getMediaMessagesAfter(
        chatRoomId: String, date: Date, isAppend: Boolean, size: Int, types: List<String>
    ) = when (apiCacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
        UserLevel.FAN -> {
            fanDbSource.getMediaMessagesAfter(
                chatRoomId, date, isAppend, size, types
            ).mapNotNull { it.toMessageVariant() }
        }

        else -> {
            artiDbSource.getMediaMessagesAfter(
                chatRoomId, date, isAppend, size, types
            ).mapNotNull { it.toMessageVariant() }
        }
    }

    /**
     * Mirrors getMediaMessagesAfter but calls the "before" query on each store.
     */
    override suspend fun getMediaMessagesBefore(
        chatRoomId: String, date: Date, isAppend: Boolean, size: Int, types: List<String>
    ) = when (apiCacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
        UserLevel.FAN -> {
            fanDbSource.getMediaMessagesBefore(
                chatRoomId, date, isAppend, size, types
            ).mapNotNull { it.toMessageVariant() }
        }

        else -> {
            artiDbSource.getMediaMessagesBefore(
                chatRoomId, date, isAppend, size, types
            ).mapNotNull { it.toMessageVariant() }
        }
    }

    /**
     * Reads from the fan store only and does no user-level check.
     */
    override suspend fun getTranslatableArtiMessages(
        chatRoomId: String, communityId: String, from: Long, limit: Int
    ) = fanDbSource.getTranslatableArtiMessages(chatRoomId, communityId, from, limit)
        .mapNotNull { it.toMessageVariant() }

    /**
     * The fan store is keyed by chat room. The artist-side store instead needs the room's
     * translation language code.
     */
    override suspend fun updateTranslatedChatMessage(
        chatRoomId: String, messageId: String, translatedMessage: String
    ) {
        when (apiCacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.FAN -> {
                fanDbSource.updateTranslatedChatMessage(chatRoomId, messageId, translatedMessage)
            }

            else -> {
                // If the room entity is missing or has no translation language code, the method
                // returns without updating anything.
                artiDbSource.updateTranslatedChatMessage(
                    messageId, artiDbSource.getChatRoomEntity(chatRoomId)?.translationLanguageCode ?: return, translatedMessage
                )
            }
        }
    }

    /**
     * Uses the same routing as updateTranslatedChatMessage. The artist-side branch again returns
     * early when no language code can be found for the room.
     */
    override suspend fun updateTranslatedMentionMessage(
        chatRoomId: String, messageId: String, mentionedMessageId: String, translatedMessage: String
    ) {
        when (apiCacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.FAN -> fanDbSource.updateTranslatedMentionMessage(
                chatRoomId, messageId, mentionedMessageId, translatedMessage
            )

            else -> artiDbSource.updateTranslatedMentionMessage(
                messageId, artiDbSource.getChatRoomEntity(chatRoomId)?.translationLanguageCode ?: return, translatedMessage
            )
        }
    }

    /**
     * Fans are rejected with UserLevelNotMatched before any request is made. A missing level
     * throws UserLevelIsNull instead.
     */
    override suspend fun getRepliesById(
        starChatId: String, hostRoomId: String, fromDate: Date, limit: Int
    ): List<MessageCard> {
        when (apiCacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.FAN -> throw ChatException.UserLevelNotMatched
            else -> {}
        }

        val from = fromDate.toIsoString()
        // The starting point is sent as an ISO string. The third argument is always null here.
        return when (val result = appApiService.getRepliesByMessageId(
            starChatId, hostRoomId, null, from, limit
        ).toResult(MessagesError.Companion::convert)) {
            is ApiResult.Failure -> {
                when (val error = result.error) {
                    is MessagesError.UnExpectedError -> throw AppExceptionFactory.create(error.message)
                }
            }

            is ApiResult.Success -> {
                val messages = result.data!!.messages
                // Translation is treated as off when no room entity is stored for starChatId.
                val translationEnabled =
                    artiDbSource.getChatRoomEntity(starChatId)?.isTranslationEnabled ?: false
                messages.mapNotNull { message ->
                    val translatedMessage = when (translationEnabled) {
                        // Each message does its own lookup for a stored translation, which gives
                        // null when none is stored. The last TranslatedMessage field is left null.
                        true -> artiDbSource.getTranslatedChatMessage(message.messageId)
                            ?.let { TranslatedMessage(it.id, it.translationCode, it.translatedMessage, null) }

                        else -> null
                    }

                    // Only messages whose userType maps to FAN become cards. For example, five
                    // replies of which two are non-fan yield three cards.
                    when (MessageUserType.toMessageUserType(message.userType)) {
                        MessageUserType.FAN -> {
                            message.toChatMessage(translatedMessage).toUserMessage()
                        }

                        else -> null
                    }
                }
            }
        }
    }

    /**
     * Unlike getRepliesById, this method checks no user level, stores nothing and never attaches
     * translations.
     */
    override suspend fun getLiveReplies(
        limit: Int, hostChatRoomId: String, date: Date, start: Date?
    ): List<MessageCard> {
        val startDate = start?.toIsoString()
        val to = date.toIsoString()
        return when (val result = appApiService.getReplies(
            hostChatRoomId, startDate, to, limit
        ).toResult(MessagesError.Companion::convert)) {
            is ApiResult.Failure -> {
                when (val error = result.error) {
                    is MessagesError.UnExpectedError -> throw AppExceptionFactory.create(error.message)
                }
            }

            is ApiResult.Success -> {
                val messages = result.data!!.messages
                messages.mapNotNull { message ->
                    when (MessageUserType.toMessageUserType(message.userType)) {
                        MessageUserType.FAN -> {
                            message.toChatMessage(null).toUserMessage()
                        }

                        else -> null
                    }
                }
            }
        }
    }

    /**
     * Posts an artist-side message to the host room. On success it caches the server's copy in the
     * artist-side store and returns it as an ArtiChatMessage.
     */
    override suspend fun sendArtiChatMessage(
        id: String,
        userId: String,
        message: String,
        hostRoomId: String,
        attachment: String,
        isImportant: Boolean?,
        sendTime: Long?,
        emoticonId: String,
        mentionedId: String,
        mentionedMessageId: String
    ): ArtiChatMessage {

        // The arguments fill the request's fields in order (type, code, chatRoomId, content,
        // hasNick, runningTime, thumbnail, mentionedMessageId, emoticonItemId).
        val param = SendChatMessageRequest(
            id, userId, message, attachment, isImportant, sendTime, emoticonId, mentionedId, mentionedMessageId
        )

        return when (val result =
            appApiService.sendChatMessage(hostRoomId, param).toResult(
                SendChatMessageError.Companion::convert
            )) {
            is ApiResult.Failure -> {
                // Each known send error maps to its own ChatException. Only UnExceptedError
                // carries a server message, which is passed to AppExceptionFactory.
                when (val error = result.error) {
                    SendChatMessageError.ForbiddenSendTime -> throw ChatException.ForbiddenSendTime
                    SendChatMessageError.InvalidMentionedMessage -> throw ChatException.InvalidMentionedMessage
                    SendChatMessageError.InvalidEmoticon -> throw ChatException.InvalidEmoticon
                    is SendChatMessageError.UnExceptedError -> throw AppExceptionFactory.create(
                        error.message
                    )
                }
            }

            is ApiResult.Success -> {
                // The message is saved only when it converts to an entity. A message that fails
                // conversion is still returned, just not stored.
                result.data!!.message.let { sentMessage ->
                    sentMessage.toChatMessage(null).toArtiMessageEntity()?.let { entity ->
                        artiDbSource.saveMessages(listOf(entity))
                    }
                    // The server message is converted a second time here, separately from the
                    // conversion used for storage.
                    sentMessage.toChatMessage(null).toArtiChatMessage()
                }
            }
        }
    }

    /**
     * Posts a fan reply to a message in the host room. The server's copy is cached in the fan
     * store, and a ReplyMessage is built from it.
     */
    override suspend fun sendReplyChatMessage(
        fanChatId: String,
        messageId: String,
        message: String,
        hostRoomId: String,
        emoticonId: String
    ): ReplyMessage {
        // In order: code, chatRoomId, content, emoticonItemId.
        val param = ReplyChatMessageRequest(fanChatId, messageId, message, emoticonId)

        return when (val result = appApiService.replyChatMessage(hostRoomId, param).toResult(
            ReplyChatMessageError.Companion::convert
        )) {
            is ApiResult.Failure -> {
                when (val error = result.error) {
                    // Reply errors map to ChatException, CommonException or ArtiException
                    // depending on their kind.
                    ReplyChatMessageError.ChatCountExceeded -> throw ChatException.ChatCountExceeded
                    is ReplyChatMessageError.ForbiddenContent -> throw CommonException.ForbiddenContent(
                        mapOf(ForbiddenTarget.CHAT_MESSAGE.key to error.words)
                    )

                    ReplyChatMessageError.MessageTooLong -> throw ChatException.MessageTooLong
                    // A NotAFriend reply error is reported as ArtiException.NotFriend.
                    ReplyChatMessageError.NotAFriend -> throw ArtiException.NotFriend
                    ReplyChatMessageError.InvalidEmoticon -> throw ChatException.InvalidEmoticon
                    is ReplyChatMessageError.UnExceptedError -> throw AppExceptionFactory.create(
                        error.message
                    )
                }
            }

            is ApiResult.Success ->
                result.data!!.message.let {
                    // The reply always goes into the fan store, without the flag that the fetch
                    // and snapshot paths pass.
                    it.toChatMessage(null).toMessageEntity()?.let { entity ->
                        fanDbSource.saveMessages(listOf(entity))
                    }
                    // A missing starChatId or fanNick becomes an empty string. The caller's
                    // fanChatId and messageId are copied in as given.
                    ReplyMessage(
                        it.messageId,
                        hostRoomId,
                        it.userId,
                        it.createdAt,
                        it.starChatId ?: "",
                        it.fanNick ?: "",
                        fanChatId,
                        messageId,
                        null,
                        it.emoticonItem?.toEmoticonItem(),
                    )
                }
        }
    }

    /**
     * Only reports to the server and changes nothing locally. A successful report returns Unit.
     */
    override suspend fun reportChatMessage(hostRoomId: String, messageId: String) {
        when (val result = appApiService.reportChatMessage(hostRoomId, messageId).toResult(
            ReportChatMessageError.Companion::convert
        )) {
            is ApiResult.Failure -> {
                when (val error = result.error) {
                    is ReportChatMessageError.UnExceptedError -> throw AppExceptionFactory.create(
                        error.message
                    )
                }
            }

            is ApiResult.Success -> {}
        }
    }

    /** A fan hides a message on this device only; the artist's store keeps no such mark. */
    override suspend fun hideChatMessage(messageId: String) {
        // A missing level still throws here, even though non-fan levels do nothing.
        when (apiCacheDataSource.userLevel ?: throw ChatException.UserLevelIsNull) {
            UserLevel.FAN -> fanDbSource.hideMessage(messageId)
            else -> Unit
        }
    }

    /**
     * The delete request goes only to the server. No local store is touched by this call.
     */
    override suspend fun deleteChatMessage(hostRoomId: String, id: String, userId: String) {
        when (val result = appApiService.deleteChatMessage(hostRoomId, id, userId).toResult(
            DeleteChatMessageError.Companion::convert
        )) {
            is ApiResult.Failure -> {
                when (val error = result.error) {
                    is DeleteChatMessageError.UnExceptedError -> throw AppExceptionFactory.create(
                        error.message
                    )
                }
            }

            is ApiResult.Success -> {}
        }
    }

    /**
     * 서버 변경 사항을 로컬에 반영함
     */
    override suspend fun onDocumentReceived(documents: List<QueryDocumentSnapshot>) {
        // With no cached level the pushed documents are dropped without any error.
        val userLevel = apiCacheDataSource.userLevel ?: return
        if (userLevel == UserLevel.FAN) {
            // The fan store gets the same flag as the paged fetch, so snapshot data and fetched
            // data merge the same way.
            fanDbSource.saveMessages(documents.mapNotNull { it.toChatMessage().toMessageEntity() }, true)
        } else {
            artiDbSource.saveMessages(documents.mapNotNull { it.toChatMessage().toArtiMessageEntity() })
        }
    }

    /**
     * Reply updates apply only to non-fan levels. Fans ignore them.
     */
    override suspend fun onDocumentReplyUpdated(documents: List<QueryDocumentSnapshot>) {
        val userLevel = apiCacheDataSource.userLevel ?: return
        if (userLevel != UserLevel.FAN) {
            // This uses updateMessages rather than saveMessages.
            artiDbSource.updateMessages(documents.mapNotNull { it.toChatMessage().toArtiMessageEntity() })
        }
    }

    /**
     * Each deleted document is marked in the store for the current level, one call per document.
     */
    override suspend fun onDocumentDeleted(documents: List<QueryDocumentSnapshot>) {
        val userLevel = apiCacheDataSource.userLevel ?: return
        documents.forEach {
            // A missing or non-Timestamp deletedAt field becomes null. Otherwise it becomes epoch
            // milliseconds, for example via toDate().time.
            val deletedAt = (it.get("deletedAt") as? Timestamp)?.toDate()?.time
            // A missing or non-string hostChatRoomId becomes an empty string.
            val hostId = it.get("hostChatRoomId") as? String ?: ""
            // The Firestore document id is used as the message id.
            val id = it.id
            if (userLevel == UserLevel.FAN) {
                fanDbSource.updateDeletedMessage(deletedAt, hostId, id)
            } else {
                artiDbSource.updateDeletedMessage(deletedAt, hostId, id)
            }
        }
    }
}

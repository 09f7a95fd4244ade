package com.mimeza.fromm.fan.manager

import app.chat.model.ChatMessage3
import app.chat.model.Text
import app.chat.model.Text2
import app.chat.model.ImageMessage2
import app.chat.model.Video
import app.chat.model.ChatMessage
import app.chat.model.Hidden
import chatdto.ChatMessageDto
import com.mimeza.fromm.domain.chat.repositories.ChatCoreRepository
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import dto.ChatRoomDto
import app.chat.model.Host
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.mimeza.fromm.domain.chat.usecases.ConnectChatUseCase
import com.mimeza.fromm.domain.chat.usecases.EnterChatRoomParam
import com.mimeza.fromm.domain.chat.usecases.EnterChatRoomUseCase
import com.mimeza.fromm.domain.chat.usecases.RefreshParam
import com.mimeza.fromm.domain.chat.usecases.fillChatRooms
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.mimeza.fromm.domain.chat.usecases.ChatRoomEffect
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesParam
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesUseCase
import java.io.IOException
import repository.TranslationRepository
import com.mimeza.fromm.domain.chat.usecases.TranslateMessageParam
import com.mimeza.fromm.domain.chat.usecases.TranslateMessageResult
import com.mimeza.fromm.domain.chat.usecases.TranslateMessageUseCase
import kotlinx.coroutines.launch
import java.util.Date
import java.util.UUID

/**
 * The older chat's shared state: the fan's rooms by star, each star's messages read from the local
 * store (oldest first) and whether older ones remain, and the event that stops a room's audio.
 */
class ChatManager(
    private val chatRoomRepository: ChatRoomRepository,
    private val chatMessageRepository: ChatMessageRepository,
    private val chatCoreRepository: ChatCoreRepository,
    private val translationRepository: TranslationRepository,
) {
    internal val _chatRooms = MutableStateFlow<List<ChatRoomDto>>(emptyList())
    val chatRooms: StateFlow<List<ChatRoomDto>> = _chatRooms

    private val mutableChatMap = MutableStateFlow<Map<String, List<ChatMessageDto>>>(emptyMap())
    val chatMap: StateFlow<Map<String, List<ChatMessageDto>>> = mutableChatMap

    private val mutableNoMoreData = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val chatRoomNoMoreData: StateFlow<Map<String, Boolean>> = mutableNoMoreData

    /** (starId, audio url): the room of that star stops the audio if it plays it. */
    val stopAudioEvent = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 1)

    /** The fan's rooms in the order the home's chats tab lists them (their messages: [chatMap]). */
    val chatList: StateFlow<List<ChatRoomDto>> get() = chatRooms

    /** The chat connection's changes: true once connected, false once closed. */
    val chatEvent = MutableSharedFlow<Boolean>(replay = 1)

    private val connectionScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Connects the fan's chat (the rooms of the artists who are friends; a reload when not the
     * first load) and lists those rooms with their latest messages and unread counts, then calls [onSuccess]; a failure goes to [onFailure].
     * [firebaseUser] is the chat's Firebase sign-in that [disconnect] ends.
     */
    fun connect(firebaseUser: FirebaseUser?, isFirstLoad: Boolean, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        connectionScope.launch {
            runCatching {
                val rooms = chatRoomRepository.getFriendsAndChatRooms(isSan = !isFirstLoad).chatRooms
                    .filter { it.host.relationship != Host.Relationship.NOT_FRIEND }
                ConnectChatUseCase(chatCoreRepository, chatRoomRepository)(RefreshParam(!isFirstLoad))
                // Each room with its latest message and unread count, as the home's sync fills them (the store read from the server first).
                coroutineScope { fillChatRooms(chatRoomRepository, chatMessageRepository, chatCoreRepository, rooms, chatRoomRepository.getChatUser(), true) }.map {
                    val latest = it.latestMessage?.toDto()
                    ChatRoomDto(it.host.userId, it.id, it.hostChatRoomId, it.displayName, it.host.profileUrl, it.unReadMessageCount, latest?.text, latest?.createdAt)
                }
            }.onSuccess { rooms ->
                _chatRooms.value = rooms
                chatEvent.emit(true)
                onSuccess()
            }.onFailure(onFailure)
        }
    }

    /** Closes the chat connection and ends the chat's Firebase sign-in of [firebaseUser]. */
    fun disconnect(firebaseUser: FirebaseUser?) {
        chatCoreRepository.disconnect()
        val auth = FirebaseAuth.getInstance()
        if (firebaseUser != null && auth.currentUser?.uid == firebaseUser.uid) auth.signOut()
        chatEvent.tryEmit(false)
    }

    /**
     * The star's room (the callers give the artist's id), found among the fan's rooms by its host
     * and added to the list the first time it is opened.
     */
    suspend fun openChatRoom(starId: String): ChatRoomDto =
        chatRooms.value.find { it.starId == starId }
            ?: EnterChatRoomUseCase(chatRoomRepository)(EnterChatRoomParam(starId)).let { ChatRoomDto(starId, it.chatRoomId, it.hostChatRoomId) }
                .also { room -> _chatRooms.value = _chatRooms.value + room }

    /**
     * Reads a page of the star's messages from the local store: the newest ones, or with [before]
     * the ones older than it, put in front of those already kept. A short page means no more data.
     */
    suspend fun loadMessages(starId: String, before: Date? = null) {
        val room = chatRooms.value.find { it.starId == starId } ?: return
        val stored = if (before == null) {
            chatMessageRepository.getMessagesByLimit(room.hostChatRoomId, true, PAGE_SIZE)
        } else {
            // The store reads this interval as (to, from): the messages after 0 and before [before].
            chatMessageRepository.getMessagesByClosedInterval(room.hostChatRoomId, before.time, 0L, PAGE_SIZE, true)
        }
        val page = stored.filterNot { it is Hidden }.map { it.toDto() }.sortedBy { it.createdAt }
        val kept = if (before == null) emptyList() else chatMap.value[starId].orEmpty()
        mutableNoMoreData.value = chatRoomNoMoreData.value + (starId to (stored.size < PAGE_SIZE))
        mutableChatMap.value = chatMap.value + (starId to (page + kept).distinctBy { it.id })
    }

    /**
     * Sends the fan's [text] to the star's room on the chat server (as the newer fan chat room
     * does), then reads the room's newest messages from the server, the sent one among them, into
     * the local store and the room's list.
     */
    suspend fun sendText(starId: String, text: String, code: String = UUID.randomUUID().toString()) {
        val room = openChatRoom(starId)
        // [code] comes back on the stored copy, which then takes the place of the room's pending one.
        val sent = chatMessageRepository.sendReplyChatMessage(code, room.chatRoomId, text, room.hostChatRoomId, "")
        // The server's newest page up to just after the sent message goes into the local store.
        chatMessageRepository.fetchMessagesWithMetadata(PAGE_SIZE, room.hostChatRoomId, null, Date(sent.createdAt.time + 1))
        loadMessages(starId)
    }

    /**
     * The star's room's previous messages (those the local store lacks) from the server into the
     * local store, all of them, as the newer rooms' settings restore a room's whole history; ends
     * with the use case's outcome (CancelledByUser when the loading was cancelled), and fails when
     * the server could not give them.
     */
    fun previousMessages(starId: String): Flow<ChatRoomEffect> = flow {
        val room = openChatRoom(starId)
        when (val effect = RestoreEntireMessagesUseCase(chatMessageRepository, chatRoomRepository)(RestoreEntireMessagesParam(room.hostChatRoomId))) {
            ChatRoomEffect.Failed -> throw IOException("the previous messages of ${room.hostChatRoomId} could not be loaded")
            else -> emit(effect)
        }
    }

    /**
     * Translates the kept message [messageId]'s [text] into [languageCode] (the translation is
     * stored with the room's message, see TranslateMessageUseCase).
     */
    fun translateMessageUseCase(text: String, languageCode: String, messageId: String): Flow<TranslateMessageResult> = flow {
        val message = chatMap.value.values.flatten().first { it.id == messageId }
        emit(TranslateMessageUseCase(translationRepository, chatMessageRepository)(TranslateMessageParam(messageId, text, languageCode, message.hostChatRoomId)))
    }

    /** The star's kept message [messageId] takes its translation [text] into [languageCode]. */
    fun applyTranslation(starId: String, messageId: String, languageCode: String, text: String) {
        mutableChatMap.value = chatMap.value + (starId to chatMap.value[starId].orEmpty().map {
            if (it.id == messageId) it.copy(translated = it.translated + (languageCode to text)) else it
        })
    }

    /** The server's newest page of the star's messages from before [before] into the local store. */
    suspend fun fetchMessagesBefore(before: Date, starUserId: String) {
        val room = chatRooms.value.find { it.starId == starUserId } ?: return
        chatMessageRepository.fetchMessagesWithMetadata(PAGE_SIZE, room.hostChatRoomId, null, before)
    }

    /**
     * The fan hides the message [messageId] of the star's room on this device (as the newer fan
     * room does): the store marks it, so it stays out when read again, and it leaves the room's list.
     */
    suspend fun hideMessage(starId: String, messageId: String) {
        chatMessageRepository.hideChatMessage(messageId)
        mutableChatMap.value = chatMap.value + (starId to chatMap.value[starId].orEmpty().filterNot { it.id == messageId })
    }

    /** The fan has read the star's room: its unread count is 0 and the room is read up to now. */
    fun clearUnreadCount(starId: String) {
        val room = chatRooms.value.find { it.starId == starId } ?: return
        _chatRooms.value = chatRooms.value.map { if (it.starId == starId) it.copy(unreadCount = 0) else it }
        chatRoomRepository.saveChatRoomLastReadTime(System.currentTimeMillis(), room.hostChatRoomId)
    }

    /** Records locally when the fan was last in the star's room. */
    fun updateLastJoinedAt(scope: CoroutineScope, starId: String, lastJoinedAt: Date) {
        val room = chatRooms.value.find { it.starId == starId } ?: return
        scope.launch {
            runCatching {
                chatCoreRepository.updateLastJoinedAt(room.hostChatRoomId, chatRoomRepository.getChatUser().id, lastJoinedAt, false)
            }
        }
    }

    fun updateChatRoom(scope: CoroutineScope, starId: String, chatRoomDto: ChatRoomDto) {
        scope.launch { updateChatRoom(chatRoomDto, starId) }
    }

    private fun ChatMessage3.toDto() = when (this) {
        is Text -> ChatMessageDto(messageId, hostChatRoomId, createdAt, userType.name, content, code, translated = translated.orEmpty())
        is Text2 -> ChatMessageDto(messageId, hostChatRoomId, createdAt, "FAN", content, code)
        is ImageMessage2 -> ChatMessageDto(messageId, hostChatRoomId, createdAt, "STAR", null, null, "IMAGE", url, thumbnail)
        is Video -> ChatMessageDto(messageId, hostChatRoomId, createdAt, "STAR", null, null, "VIDEO", videoUrl, thumbnailImage, runningTime)
        is ChatMessage -> ChatMessageDto(messageId, hostChatRoomId, createdAt, "STAR", null, null, "AUDIO", url, null, runningTime)
        else -> ChatMessageDto(messageId, hostChatRoomId, createdAt, null, null, null)
    }

    private companion object {
        const val PAGE_SIZE = 100
    }
}

package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.ArtiChatMessage
import app.chat.model.ChatMessageArtiSnapshot
import app.chat.model.ChatRoom
import app.chat.model.ChatUser
import app.chat.model.Host
import app.friends.FriendsAndChatRooms
import com.mimeza.fromm.domain.chat.repositories.ChatCoreRepository
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import region.RegionConfigProvider
import push.FlarelaneService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SyncFriendsAndChatRoomsUseCase(
    private val chatRoomRepository: ChatRoomRepository,
    private val chatMessageRepository: ChatMessageRepository,
    private val chatCoreRepository: ChatCoreRepository,
    private val ixvotorService: FlarelaneService,
    private val regionConfigProvider: RegionConfigProvider
) {
    suspend operator fun invoke(param: InitialSyncParam): SyncChatResult {
        val (friends, chatRooms) = chatRoomRepository.getFriendsAndChatRooms()
        val chatUser = chatRoomRepository.getChatUser()
        // Returns only after all child work started here finishes; a failure cancels the rest and
        // is rethrown.
        val normalChatRooms = coroutineScope {
            fillChatRooms(
                chatRoomRepository, chatMessageRepository, chatCoreRepository,
                chatRooms = chatRooms,
                chatUser = chatUser,
                isInitialSync = param.isInitialSync
            )
        }
        // Tracking and the favorite-artist update run only on the initial sync. Later syncs skip
        // both and get no normalFriendAddedFlow.
        if (param.isInitialSync) {
            // Sends one artist id per favorite star. An empty list is still sent.
            ixvotorService.setUserProperty(
                "favorite_artist_list" to friends.favoriteStars
                    .map {
                        it.arti.id
                    }
            )

            chatCoreRepository.updateFavoriteArtists(null)
        }
        return SyncChatResult(
            friendsAndChatRooms = FriendsAndChatRooms(friends, normalChatRooms),
            chatStream = chatCoreRepository.observeChatStream(),
            normalFriendAddedFlow = if (param.isInitialSync) normalFriendAddedFlow(chatRooms) else null
        )
    }

    /**
     * Artist ids of normal friends added since this sync: a message on the chat stream from a room
     * the sync did not know makes the rooms load again from the server, and each new room whose host
     * is a normal friend gives its host's id.
     */
    private fun normalFriendAddedFlow(chatRooms: List<ChatRoom>): Flow<String> = flow {
        val known = chatRooms.mapTo(HashSet()) { it.hostChatRoomId }
        chatCoreRepository.observeChatStream().collect { changes ->
            if (changes.added.keys.all { it in known }) return@collect
            chatRoomRepository.getFriendsAndChatRooms(isSan = true).chatRooms.forEach { room ->
                if (known.add(room.hostChatRoomId) && room.host.relationship == Host.Relationship.NORMAL_FRIEND) {
                    emit(room.host.userId)
                }
            }
        }
    }
}

private const val UNREAD_LIMIT = 300

/**
 * Each room with its latest stored message and the count of artist messages since the fan last
 * joined it (all of them, up to the limit, in a room never joined). On an initial sync the store is
 * first filled from the server with the messages since then (the newest page when never joined): the
 * chat stream brings only what arrives while connected. The older home's chats (ChatManager) fill
 * their rooms with it too.
 */
suspend fun CoroutineScope.fillChatRooms(
    chatRoomRepository: ChatRoomRepository, chatMessageRepository: ChatMessageRepository, chatCoreRepository: ChatCoreRepository,
    chatRooms: List<ChatRoom>, chatUser: ChatUser, isInitialSync: Boolean
): List<ChatRoom> = chatRooms.map { room ->
    async {
        val lastJoinedAt = chatRoomRepository.getLastJoinedAt(room.hostChatRoomId)?.time
        if (isInitialSync) {
            chatCoreRepository.fetchMessages(room.hostChatRoomId, chatUser, lastJoinedAt, UNREAD_LIMIT.toLong())
        }
        // What is left of a deleted artist message is neither the room's latest nor unread.
        val latestMessage = chatMessageRepository.getMessagesByLimit(room.hostChatRoomId, true, UNREAD_LIMIT)
            .firstOrNull { it !is ChatMessageArtiSnapshot }
        val unread = chatMessageRepository
            .getMessagesByOpenInterval(room.hostChatRoomId, false, null, lastJoinedAt ?: 0L, UNREAD_LIMIT, false, false)
            .count { it is ArtiChatMessage && it !is ChatMessageArtiSnapshot }
        ChatRoom.copy(room, unread, latestMessage)
    }
}.awaitAll()

package com.mimeza.fromm.domain.chat.usecases

import app.friends.FriendsAndChatRooms
import com.mimeza.fromm.domain.chat.repositories.ChatCoreRepository
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import region.RegionConfigProvider
import push.FlarelaneService
import kotlinx.coroutines.coroutineScope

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
            newChatRooms(
                chatRooms = chatRooms,
                chatUser = chatUser,
                regionConfigProvider = regionConfigProvider,
                param = param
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
            normalFriendAddedFlow = if (param.isInitialSync) chatMessageRepository.messageFlow else null
        )
    }
}

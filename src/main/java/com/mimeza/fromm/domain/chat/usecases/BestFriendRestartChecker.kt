/*
 * Watches chat changes and sends one Boolean per batch downstream: true when an added room has a
 * best-friend STAR_WELCOME text while the repository's chat room list does not show that room's
 * host as BEST_FRIEND. The repository comes from the holder use case and is cast to its
 * implementation.
 */
package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.ChatChanges
import app.chat.model.Text
import app.chat.model.ChatRoom
import app.chat.model.Host.Relationship
import com.mimeza.fromm.data.repositories.chat.ChatRoomRepositoryImpl
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import kotlinx.coroutines.flow.FlowCollector

class BestFriendRestartChecker(
    private val upstream: FlowCollector<Boolean>,
    private val holder: CheckBestFriendRestartUseCase,
) : FlowCollector<ChatChanges> {

    override suspend fun emit(value: ChatChanges) {
        // any stops at the first entry that needs a restart, so rooms after it are not looked up.
        val isNeedRestart = value.added.any { entry ->
            val hasStarWelcome = entry.value.any { v ->
                v is Text &&
                    v.userType == Text.UserType.STAR_WELCOME &&
                    v.isBestFriend == true
            }

            // STAR_WELCOME 메시지가 있는 방이 현재 베프가 아니면 재시작이 필요하다
            when (hasStarWelcome) {
                true -> {

                    // The room lists are fetched again for every entry that has such a message.
                    val repository = holder.chatRoomRepository
                    // Reads the cached lists when they are all there, because isSan is false.
                    val friends = (repository as ChatRoomRepositoryImpl).getFriendsAndChatRooms(
                        isSan = false,
                        isInitial = false,
                        isSync = false,
                    )
                    // The lookup uses the entry key as hostChatRoomId.
                    val relationship = friends
                        .chatRooms
                        .associateBy(ChatRoom::hostChatRoomId)[entry.key]
                        ?.host
                        ?.relationship

                    // A room missing from the list, or one with no host, gives null here, which
                    // counts as needing a restart.
                    relationship != Relationship.BEST_FRIEND
                }

                false -> false
            }
        }

        // A batch with no added entries still emits false.
        upstream.emit(isNeedRestart)
    }
}

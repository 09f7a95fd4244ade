package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.data.repositories.subscription.CommonRepositoryImpl
import repository.CommonRepository

/** The unread message count of each chat room, keyed by host chat room id. */
data class UnreadCountsParam(val unreadCounts: Map<String, Int>)

/**
 * Stores each room's unread count as the server gave it, so the next chat notification of a room
 * counts on from there. Rooms not in the map keep their stored count. Depends on the repository
 * being a CommonRepositoryImpl (its session preferences hold the counts).
 */
class ChatReportUseCase(
    private val commonRepository: CommonRepository,
) {
    operator fun invoke(param: UnreadCountsParam) {
        val preferences = (commonRepository as CommonRepositoryImpl).preferenceDataSource
        param.unreadCounts.forEach { (hostChatRoomId, count) ->
            preferences.saveUnreadChatCount(hostChatRoomId, count)
        }
    }
}

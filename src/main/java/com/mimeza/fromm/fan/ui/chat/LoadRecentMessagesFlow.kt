/*
 * Loads recent messages for the current room. One captured timestamp serves as both the request's
 * makeSureTime and the collector's reference time, and errors go to loadRecentMessagesError.
 */
package com.mimeza.fromm.fan.ui.chat

import com.mimeza.fromm.domain.fanlegacy.usecase.RecentMessagesRequest
import com.mimeza.fromm.fan.model.ChatRoomDetail
import java.util.Date
import kotlinx.coroutines.flow.catch

internal suspend fun ChatViewModel.loadRecentMessagesFlow() {
    val now = Date()

    mutableSearchEvents.emit(SearchLoadingEvent(load = false))

    val chatRoomDetail = (chatState.value as ChatRoomDetail)

    getRecentMessagesUseCase(
        RecentMessagesRequest(
            fanUserId = chatRoomDetail.fanId,
            makeSureTime = now,
            starId = currentStarId,
        )
    )
        .catch { loadRecentMessagesError(it) }
        .collect(RecentMessagesCollector(this, now))
}

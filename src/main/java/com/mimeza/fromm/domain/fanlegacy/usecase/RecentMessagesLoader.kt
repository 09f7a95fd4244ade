/*
 * Fetches messages for the room's first history segment into the local chat table, limited to
 * roughly the last month, then emits one completion signal. The newer end of the window is the
 * earlier of request.untilDate and the segment's deletedAt, or now if deletedAt is missing. The
 * older end is the later of startAt and one month ago.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import java.util.Calendar
import java.util.Date

suspend fun FlowCollector<RecentMessagesLoaded>.loadRecentMessages(
    request: RecentMessagesRequest,
    useCase: GetRecentMessagesUseCase,
) {
    val room = useCase.roomRepository.getChatRoom(request.chatRoomId).first()
    val history = room.history.first()
    val calendar = Calendar.getInstance()
    val now = calendar.time
    calendar.add(Calendar.MONTH, -1)
    val oneMonthAgo = calendar.time
    val latestDate = history.deletedAt ?: now
    val leftEndDate = if (latestDate > request.untilDate) request.untilDate else latestDate
    // For example, a segment that started a year ago is fetched only back to one month before now.
    val rightStartDate = if (history.startAt < oneMonthAgo) oneMonthAgo else history.startAt
    var currentPastDate = leftEndDate
    do {
        val list = useCase.chatRepository.getChatHistory(
            request.fanId,
            request.chatRoomId,
            history.id,
            currentPastDate,
            rightStartDate,
        ).first()
        useCase.chatRepository.chatDao.insertChat(list)
        if (list.isNotEmpty()) {
            currentPastDate = Date(list.last().createdAt)
        }
        // A full page means older messages may still remain.
    } while (list.size >= 5000)
    emit(RecentMessagesLoaded())
}

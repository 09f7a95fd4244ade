/*
 * Copies one history segment's messages from the repository into the local chat table, page by
 * page from newest toward older. Each page is stored, and the createdAt of its last message
 * becomes the upper bound of the next request. Paging stops once a page holds fewer than 5000
 * entries.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatRoomHistoryModel
import com.mimeza.fromm.data.fan.repository.ChatRepository
import kotlinx.coroutines.flow.first
import java.util.Date

suspend fun insertPreviousMessages(
    model: ChatRoomHistoryModel,
    request: PreviousMessagesRequest,
    chatRepository: ChatRepository,
) {
    // If the segment has no deletedAt, paging starts from the current time.
    var currentPastDate = model.deletedAt ?: Date()
    var list = chatRepository.getChatHistory(
        request.fanId,
        request.chatRoomId,
        model.id,
        currentPastDate,
        model.startAt,
    ).first()
    chatRepository.chatDao.insertChat(list)
    while (true) {
        if (list.isNotEmpty()) {
            currentPastDate = Date(list.last().createdAt)
        }
        // A full page means older messages may still remain.
        if (list.size < 5000) {
            break
        }
        list = chatRepository.getChatHistory(
            request.fanId,
            request.chatRoomId,
            model.id,
            currentPastDate,
            model.startAt,
        ).first()
        chatRepository.chatDao.insertChat(list)
    }
}

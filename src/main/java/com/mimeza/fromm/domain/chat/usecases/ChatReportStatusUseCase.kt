package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository

enum class ChatReportState { Report }

/** The room, by host chat room id, and the read state reported for it. */
data class ChatReportStatusParam(val roomChatId: String, val status: ChatReportState)

/**
 * Reports a room as read up to now: its last read time becomes the current time, so push messages
 * sent before it (for a new friend's room, those from before the friendship) are not notified.
 */
class ChatReportStatusUseCase(
    private val chatRoomRepository: ChatRoomRepository,
) {
    operator fun invoke(param: ChatReportStatusParam) {
        when (param.status) {
            ChatReportState.Report -> chatRoomRepository.saveChatRoomLastReadTime(System.currentTimeMillis(), param.roomChatId)
        }
    }
}

package com.mimeza.fromm.domain.chat.usecases

import java.util.Date

/** A page of a room's messages: by a closed time interval, or before a date. */
sealed class GetMessagesRequest {
    abstract val chatRoomId: String
    abstract val hostChatRoomId: String
    abstract val shouldLoadMore: Boolean
    abstract val date: Date?
}

data class GetMessagesByIdRequest(
    override val chatRoomId: String, override val hostChatRoomId: String, override val shouldLoadMore: Boolean,
    override val date: Date?, val before: Date, val after: Date,
) : GetMessagesRequest()

data class GetMessagesByTimeRequest(
    override val chatRoomId: String, override val hostChatRoomId: String, override val shouldLoadMore: Boolean,
    override val date: Date?,
) : GetMessagesRequest()

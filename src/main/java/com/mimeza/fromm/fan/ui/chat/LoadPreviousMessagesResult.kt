/*
 * Fetches messages older than the current time for the current star, then reloads chat from the
 * database.
 */
package com.mimeza.fromm.fan.ui.chat

import java.util.Date

internal suspend fun ChatViewModel.loadPreviousMessagesResult() {
    var midMsgTime = Date()

    chatManager.fetchMessagesBefore(
        before = midMsgTime,
        starUserId = currentStarId,
    )

    val lastMessage = (chatManager.chatMap.value)[currentStarId]?.firstOrNull()
    // If no cached message or timestamp exists, the time stays at the original current time.
    lastMessage?.createdAt?.let { midMsgTime = it }

    getChatFromDB(midMsgTime)
}

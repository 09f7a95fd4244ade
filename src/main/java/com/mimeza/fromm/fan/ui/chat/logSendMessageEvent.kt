/*
 * Builds the analytics payload for a fan's sent message from the current list and room state, and
 * logs it as the completed send_message_fan event.
 */
package com.mimeza.fromm.fan.ui.chat

import chatmodel.ChatMessageItem
import chatmodel.ChatSendTextItem
import chatmodel.ChatDividerItem
import chatmodel.ChatRoomDetail
import chatstate.ChatListState
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import org.json.JSONObject

internal suspend fun ChatViewModel.logSendMessageEvent() {
    val messages = (messages.value as ChatListState).messages
    // The last item that is neither a sent text nor a divider counts as the star's latest message;
    // it is null when there is none.
    val lastStarMessage = messages.lastOrNull { it !is ChatSendTextItem && it !is ChatDividerItem }
    val chatRoomDetail = chatState.value as ChatRoomDetail
    val friendStatus = chatRoomDetail.run {
        // isBestFriend is checked before enabled, so a best friend with enabled false still logs
        // "best".
        when {
            isBestFriend -> "best"
            enabled -> "general"
            else -> "farewell"
        }
    }
    // A ChatMessageItem logs its userType in lowercase, and any other item logs "star".
    val lastMessageType = lastStarMessage.run {
        when (this) {
            null -> null
            is ChatMessageItem -> userType.name.lowercase()
            else -> "STAR".lowercase()
        }
    }
    // With org.json, a null value passed to put removes that key, so fields for a missing last
    // message are left out.
    val json = JSONObject()
        .put("star_id", currentStarId)
        .put("artist_name", chatRoomDetail.starAdminName)
        .put("artist_last_message_id", lastStarMessage?.id)
        .put("artist_last_sent_message_at", lastStarMessage?.date)
        .put("artist_last_message_type", lastMessageType)
        .put("friend_status", friendStatus)
        .put("sendable_message_count", count.value)
    logEvent(EventAction.COMPLETE.toEventName("send_message_fan"), json)
}

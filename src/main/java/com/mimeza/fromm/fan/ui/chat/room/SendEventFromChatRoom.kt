/*
 * Sends one chatroom page-view analytics event. It suspends until messages emits a non-empty list
 * and chatState has a star admin name, then reads count and noticeState before calling
 * ListUtils.sendEvent.
 */
package com.mimeza.fromm.fan.ui.chat.room

import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import model.ChatMessageItem
import org.json.JSONObject
import util.ListUtils

/**
 * MixPanel 이벤트 전송
 * 채팅방 정보를 수집하여 MixPanel에 전송합니다.
 * - 스타 ID, 이름, 최근 메시지 정보
 * - 친구 상태 (general, best, farewell)
 * - 메시지 송신 가능 횟수
 */
internal suspend fun ChatRoomFragment.sendEventFromChatRoom() {
  val viewModel = chatViewModel

  // Collect necessary data once
  val messagesState = viewModel.messages.firstOrNull { it.list.isNotEmpty() }
  // If messages completes with no non-empty list, messagesState is null and the artist_last_*
  // values are null.
  val lastStarMessage = messagesState?.list?.findLast { it.isStarMessage() }
  val chatState = viewModel.chatState.first { it.starAdminName.isNotEmpty() }
  // isBestFriend is checked first, so a best friend reports best even when enabled is false.
  val friendStatus =
    if (chatState.isBestFriend) {
      "best"
    } else if (chatState.enabled) {
      "general"
    } else {
      "farewell"
    }
  // Disabled rooms report 0 without waiting on count.
  val messageSendCount = if (!chatState.enabled) 0 else viewModel.count.first()

  // Send event once
  ListUtils.sendEvent(
    this,
    EventAction.VIEW_PAGE.toEventName("chatroom"),
    JSONObject().apply {
      put("star_id", chatState.starId)
      put("artist_name", chatState.starAdminName)
      put("artist_last_message_id", lastStarMessage?.id)
      put("artist_last_sent_message_at", lastStarMessage?.date)
      put(
        "artist_last_message_type",
        lastStarMessage?.let {
          // Star messages that are not ChatMessageItem report star; a ChatMessageItem reports its
          // userType enum name in lowercase.
          if (it is ChatMessageItem) {
            it.userType.name.lowercase()
          } else {
            "star"
          }
        },
      )
      put("friend_status", friendStatus)
      put("sendable_message_count", messageSendCount)
      put("Time", time)
      put("is_expiration_popup_visible", roomViewModel.noticeState.first() != null)
    },
  )
}

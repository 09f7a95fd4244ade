package com.mimeza.fromm.fan.ui.chat.room

import android.view.View
import com.mimeza.fromm.fan.databinding.ChatRoomBinding

/**
 * 공지 배너 가시성을 설정합니다.
 * - `null` (공지 없음): 배너 숨김
 * - 그 외 (공지 있음): 배너 표시
 *
 * @param state 공지 상태 (`null` = 공지 없음)
 */
internal fun ChatRoomFragment.updateNoticeVisibility(state: String?) {
  val b = binding
  val visible = state != null
  // GONE, not INVISIBLE, so a hidden banner takes no layout space.
  b.noticeBanner.visibility = if (visible) View.VISIBLE else View.GONE
}

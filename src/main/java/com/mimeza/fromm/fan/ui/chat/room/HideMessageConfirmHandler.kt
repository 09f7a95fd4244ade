package com.mimeza.fromm.fan.ui.chat.room

import androidx.fragment.app.r_2

class HideMessageConfirmHandler(
  private val fragment: ChatRoomFragment,
  private val starId: String,
  private val chatId: String
) : Function1<r_2, Unit> {
  override fun invoke(r: r_2) {
    // Runs before r.j, so hiding happens even if r.j then throws.
    fragment.chatViewModel.hideMessage(starId, chatId)
    r.j(false, false)
  }
}

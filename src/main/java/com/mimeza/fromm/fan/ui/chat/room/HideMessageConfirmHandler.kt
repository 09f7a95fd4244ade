/*
 * On confirm, asks the chat view model to hide the message for the given star and chat ids, then
 * dismisses the dialog.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.fragment.app.DialogFragment

class HideMessageConfirmHandler(
  private val fragment: ChatRoomFragment,
  private val starId: String,
  private val chatId: String
) : Function1<DialogFragment, Unit> {
  override fun invoke(r: DialogFragment) {
    fragment.chatViewModel.hideMessage(starId, chatId)
    r.dismiss()
  }
}

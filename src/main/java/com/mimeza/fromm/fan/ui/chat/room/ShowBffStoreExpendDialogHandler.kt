/*
 * Calls j(false, false) on the given r_2 first, then asks the room view model to activate the
 * auto-renewal store.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.fragment.app.r_2

class ShowBffStoreExpendDialogHandler(
  private val fragment: ChatRoomFragment
) : Function1<r_2, Unit> {
  override fun invoke(r: r_2) {
    r.j(false, false)
    fragment.roomViewModel.onActivateAutoRenewalStore()
  }
}

/*
 * Maps BFF store expiry events to UI. ShowExpendDialog builds a DefaultDialog with two message
 * strings, sets both button labels through DefaultDialogHelper and shows it on the parent fragment
 * manager. ShowExpendError shows a normal toast. Each string falls back to empty when the fragment
 * has no context.
 */
package com.mimeza.fromm.fan.ui.chat.room

import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogHelper
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.fan.R
import event.ChatEvent
import event.ShowExpendDialog
import event.ShowExpendError
import util.ListUtils

/**
 * ChatEvent를 처리하여 BFF 스토어 만료창을 표시합니다.
 * - ShowExpendDialog: BFF 스토어 만료창 다이얼로그 표시
 * - ShowExpendError: 만료 오류 토스트 표시
 *
 * @param event ChatEvent 상태
 */
internal fun ChatRoomFragment.handleBffStoreEvent(event: ChatEvent) {
  // Other ChatEvent types match no branch and show nothing.
  when (event) {
    is ShowExpendDialog -> {
      val dialog =
        DefaultDialog().apply {
          message = this@handleBffStoreEvent.context?.getString(R.string.message_expired_bff_receipt_dialog_description) ?: ""
          messageHtml = this@handleBffStoreEvent.context?.getString(R.string.message_expired_bff_receipt_dialog_description_sub) ?: ""
          tag = "BFFStoreExpendDialog"
          onClickCancel = BffStoreExpendCancelAction
          // Confirm makes the same j(false, false) call as BffStoreExpendCancelAction.
          onClickConfirm = { it.j(false, false) }
        }
      DefaultDialogHelper(dialog).apply {
        setPositiveText(context?.getString(R.string.tst_expired_subscribe_check) ?: "")
        setNegativeText(context?.getString(R.string.tst_expired_subscribe_later) ?: "")
      }
      dialog.showSafely(parentFragmentManager)
    }

    is ShowExpendError -> {
      ListUtils.showToast(this, ToastType.Normal, context?.getString(R.string.tst_expired_error) ?: "")
    }
  }
}

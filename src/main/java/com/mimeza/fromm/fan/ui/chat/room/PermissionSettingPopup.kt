/*
 * Builds and shows a default dialog about the permission setting, with its confirm button wired to
 * ShowPermissionSettingPopupAction.
 */
package com.mimeza.fromm.fan.ui.chat.room

import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogHelper
import com.mimeza.fromm.fan.R

internal class PermissionSettingPopup(
    private val fragment: ChatRoomFragment,
) : Function0<Unit> {

    override fun invoke(): Unit {
        val dialog = DefaultDialog()
        dialog.dialogTag = "PermissionSettingPopup"
        // Each text falls back to empty when no activity is attached.
        dialog.message = fragment.activity?.getString(R.string.permission_setting) ?: ""
        dialog.messageHtml = fragment.activity?.getString(R.string.permission_setting_description) ?: ""
        DefaultDialogHelper(dialog).setConfirmButtonText(
            fragment.activity?.getString(R.string.cofirm).orEmpty()
        )
        dialog.onClickConfirm = ShowPermissionSettingPopupAction()
        // requireActivity throws if the fragment is detached, unlike the null-safe text lookups
        // above.
        dialog.showSafely(fragment.requireActivity().supportFragmentManager)
    }
}

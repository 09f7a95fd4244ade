/*
 * Carries out room events: scrolling, translation requests, audio downloads, hiding a message
 * after the user confirms, and copying text to the clipboard. On API 30 and above downloads start
 * at once; below that they wait for a storage permission request, with its result callbacks set
 * just before it is sent.
 */
package com.mimeza.fromm.fan.ui.chat.room

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogHelper
import com.mimeza.fromm.fan.R
import event.CopyEvent
import event.DownloadAudioEvent
import event.HideMessageEvent
import event.RoomEvent
import event.ScrollToBottomEvent
import event.TranslateEvent

internal fun ChatRoomFragment.handleRoomEvent(event: RoomEvent) {
    when (event) {
        ScrollToBottomEvent -> scrollToBottom()
        is TranslateEvent -> {
            chatViewModel.translateMessage(data = event.text, messageId = event.messageId)
        }
        is DownloadAudioEvent -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                downloadAudio(event.url)
            } else {
                // Older versions need the storage permission before saving.
                permissionHelper.onGranted = { downloadAudio(event.url) }
                permissionHelper.onDenied = { showPermissionDeniedPopup() }
                permissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        is HideMessageEvent -> {
            DefaultDialog().also { dialog ->
                dialog.popupTag = "MessageHidePopup"
                DefaultDialogHelper(dialog).apply {
                    // Each text falls back to an empty string when the fragment has no activity,
                    // so the dialog can still be built.
                    dialog.message = activity?.getString(R.string.message_hide_popup_content) ?: ""
                    dialog.messageHtml = activity?.getString(R.string.privatecontent_hide) ?: ""
                    setConfirmText(activity?.getString(R.string.ok) ?: "")
                    setCancelText(activity?.getString(R.string.cancel) ?: "")
                    dialog.onClickCancel = { }
                    // Cancel only closes the dialog; the message is hidden only on confirm, using
                    // the star and message ids carried by the event.
                    dialog.onClickConfirm = { chatViewModel.hideMessage(event.starId, event.messageId) }
                }
                dialog.showSafely(requireActivity().supportFragmentManager)
            }
        }
        is CopyEvent -> {
            // The copy is skipped without error when there is no context or no clipboard service.
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("label", event.text)
            clipboard?.setPrimaryClip(clip)
        }
    }
}

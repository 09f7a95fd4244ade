/*
 * Applies a newly received chat room detail to the room view model and the screen. It stores the
 * detail, hands it to the view model when a star id and a notice are present, and sets the title,
 * input visibility, message length limit and list background.
 */
package com.mimeza.fromm.fan.ui.chat.room

import android.text.InputFilter
import android.view.View
import androidx.lifecycle.viewModelScope
import chatroom.ChatRoomDetail
import com.mimeza.fromm.common.ui.extension.isDarkMode
import com.mimeza.fromm.common.ui.extension.setVisibleIf
import com.mimeza.fromm.fan.R
import kotlinx.coroutines.launch

internal class ChatRoomDetailObserver(
    private val fragment: ChatRoomFragment,
) {

    fun onChatRoomDetail(detail: ChatRoomDetail) {
        val viewModel = fragment.roomViewModel
        viewModel.mutableChatRoomDetail.value = detail
        // setData runs only when starId is non-empty and a notice exists; otherwise only the
        // stored detail changes.
        if (detail.starId.isNotEmpty() && detail.notice != null) {
            viewModel.viewModelScope.launch {
                viewModel.setData(detail)
            }
        }
        fragment.binding.run {
            // An enabled room shows its own name, or starNick when that name is blank (e.g. "  ").
            // A disabled room shows starName.
            val chatRoomTitle = if (detail.enabled) {
                detail.chatRoomName.run {
                    takeIf { it.isNotBlank() }
                        ?: detail.starNick
                }
            } else {
                detail.starName
            }
            // The input shows only while the room is enabled and the notice layout is gone, as
            // read at the moment this runs.
            layoutInput.setVisibleIf(detail.enabled && noticeLayout.visibility == View.GONE)
            fragment.context
            toolbar.setTitle(chatRoomTitle)
            // Caps typed text at messageLimit characters and replaces any filters already set on
            // the input.
            messageInput.filters = arrayOf(InputFilter.LengthFilter(detail.messageLimit))
            val colorResolver = detail.theme?.colorResolver
            // Falls back to the default background when the theme color can't be resolved.
            try {
                // A missing theme or resolver, or a null color, falls back to the default
                // background.
                val color = colorResolver?.colorFor(rvChatRoom.context.isDarkMode())
                    ?: rvChatRoom.context.getColor(R.color.chat_room_background)
                rvChatRoom.setBackgroundColor(color)
            } catch (e: Exception) {
                rvChatRoom.setBackgroundColor(rvChatRoom.context.getColor(R.color.chat_room_background))
            }
        }
    }
}

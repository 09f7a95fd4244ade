/*
 * Renders the chat room notice from the room view model's notice state, collected as Compose
 * state. Its accept, ignore and close buttons are wired to the matching action classes.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.chat.room.view.ChatRoomNoticeComposable

@Composable
internal fun NoticeContentComposable(fragment: ChatRoomFragment) {
    // Starts as null, so nothing renders until the state emits a value.
    val value by fragment.roomViewModel.noticeState.collectAsState(initial = null)
    if (value != null) {
        // The room's detail names its notice (ChatRoomDetail.Notice).
        val noticeState = ChatRoomDetail.Notice.entries.firstOrNull { it.name == value }
        // Only EXPIRED has texts. Any other or unknown state still shows the notice, but with an
        // empty title, message and button.
        val (title, message, acceptButton) = if (noticeState == ChatRoomDetail.Notice.EXPIRED) {
            Triple(
                stringResource(R.string.notice_expired_title),
                stringResource(R.string.notice_expired_body),
                stringResource(R.string.notice_expired_accept),
            )
        } else {
            Triple("", "", "")
        }
        ChatRoomNoticeComposable(
            title = title,
            message = message,
            acceptButton = acceptButton,
            onClickAcceptAutoExtension = NoticeAutoExtendAction(fragment = fragment),
            onClickIgnore = NoticeNotShowAction(fragment = fragment),
            onClickClose = NoticeCloseAction(fragment = fragment),
        )
    }
}

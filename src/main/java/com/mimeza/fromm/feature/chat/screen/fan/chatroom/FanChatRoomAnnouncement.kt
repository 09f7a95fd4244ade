/*
 * Shows a two-line notice, with its title and body taken from string resources, in the theme's
 * sheet colour; a tap anywhere on it sends OnClickHostProfile through onAction.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.feature.chat.R

/** The room's notice under the top bar: an ended best friendship, whose tap opens the host's profile. */
@Composable
fun FanChatRoomAnnouncement(chatRoomDetail: ChatRoomDetail, onAction: (ChatRoomEvent) -> Unit) {
    // The 56dp top padding comes before background, so that strip stays uncoloured; clickable sits
    // before the 16dp inner padding, so the padded area also takes the tap.
    Column(
        modifier = Modifier.padding(top = 56.dp).fillMaxWidth().background(LocalFrommColors.current.sheetBackground)
            .clickable { onAction(FanChatRoomAction.OnClickHostProfile) }.padding(16.dp),
    ) {
        Text(stringResource(R.string.notice_expired_title), color = LocalFrommColors.current.titleText)
        Text(stringResource(R.string.notice_expired_body), color = LocalFrommColors.current.optionText)
    }
}

/*
 * Draws the room's notice as a full-width raised panel. The caller supplies the texts and the
 * three actions, so the composable holds no state of its own and only reports which button was
 * pressed.
 */
package com.mimeza.fromm.fan.ui.chat.room.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.fan.R

/**
 * The notice over the older chat room (e.g. the best-friend term ended): its title and message,
 * the accept button (auto-extension), "don't show for a day" and close.
 */
@Composable
fun ChatRoomNoticeComposable(
    title: String,
    message: String,
    acceptButton: String,
    onClickAcceptAutoExtension: () -> Unit,
    onClickIgnore: () -> Unit,
    onClickClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The test tags on the panel and on each button give UI tests stable handles that do not
    // depend on the shown texts.
    Surface(modifier = modifier.fillMaxWidth().testTag("chat-room-notice"), tonalElevation = 2.dp) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = title)
            Text(text = message, modifier = Modifier.padding(top = 4.dp))
            // The buttons sit at the row's end in this order: don't-show, close, then accept. The
            // accept label comes from the caller, while the other two come from string resources.
            Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onClickIgnore, modifier = Modifier.testTag("chat-room-notice:not-show")) {
                    Text(stringResource(R.string.chat_notice_not_show))
                }
                TextButton(onClick = onClickClose, modifier = Modifier.testTag("chat-room-notice:close")) {
                    Text(stringResource(R.string.chat_notice_close))
                }
                // Only the accept button is filled, which marks it as the main action.
                Button(onClick = onClickAcceptAutoExtension, modifier = Modifier.testTag("chat-room-notice:accept")) {
                    Text(acceptButton)
                }
            }
        }
    }
}

/*
 * Lays out the chat input as one row: a text field that takes the remaining width, then the
 * optional emoticon and send buttons. The caller owns the text and gets each edit back. Gaining
 * focus in the field calls onInputClick, and enabled turns off the field and both buttons
 * together.
 */
package com.mimeza.fromm.feature.chat.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag

/**
 * The chat room's input line: the text field with its placeholder, then the emoticon and send
 * buttons as [composerState] shows them. Each edit goes out as (text, cursor, 0).
 */
@Composable
fun ChatMessageInput(
    placeholder: String,
    composerState: ChatComposerState,
    text: String,
    enabled: Boolean,
    onEmoticonClick: () -> Unit,
    onInputClick: () -> Unit,
    onTextChange: (String, Int, Int) -> Unit,
    onSendClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TextField(
            value = text,
            onValueChange = { onTextChange(it, it.length, 0) },
            enabled = enabled,
            placeholder = { Text(placeholder) },
            modifier = Modifier.weight(1f).testTag("chat_input").onFocusChanged { if (it.isFocused) onInputClick() },
        )
        if (composerState.isEmoticonVisible) {
            TextButton(onClick = onEmoticonClick, enabled = enabled) { Text(if (composerState.isEmoticonSelected) "▾" else "☺") }
        }
        if (composerState.isSendVisible) {
            // Send needs both enabled and isSendEnabled, so it can be shown yet stay disabled.
            TextButton(onClick = onSendClick, enabled = enabled && composerState.isSendEnabled, modifier = Modifier.testTag("chat_send")) { Text("➤") }
        }
    }
}

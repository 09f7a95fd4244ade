/*
 * Builds the decoration lambda for the chat input field, shaped to take the field's inner text
 * composable and lay it out in a rounded row. The row has a weighted text area and, when enabled,
 * fixed-size emoticon and send buttons. Visibility, selection and enabled state are all read from
 * ChatComposerState. The text and placeholder are captured when the lambda is built, so the caller
 * must rebuild it with the current text for the placeholder to hide. isSendPressed is state shared
 * with the caller: a long press on an enabled send button sets it.
 */
package com.mimeza.fromm.feature.chat.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.c_2
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * Decoration of the chat input field: the text area with its placeholder,
 * followed by the optional emoticon and send buttons.
 */
fun chatInputFieldContent(
    state: ChatComposerState,
    focusRequester: FocusRequester,
    onEmoticonClick: () -> Unit,
    onSendClick: () -> Unit,
    onSendLongClick: () -> Unit,
    text: String,
    placeholder: String,
    isSendPressed: MutableState<Boolean>,
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.inputBackground, RoundedCornerShape(28.dp))
            .padding(start = 16.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text area all the width left after the 40dp buttons, so the buttons
        // never get squeezed by long input.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 8.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The placeholder shows only for empty text. Both sit in the same Box, so the inner
            // text field is drawn over it.
            if (text.isEmpty()) {
                // Limited to one line with an ellipsis, so a long placeholder cannot make the
                // field taller.
                Text(
                    text = placeholder,
                    style = LocalAppTypography.current.inputPlaceholder,
                    color = LocalAppColors.current.textPlaceholder,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The inner text field is called exactly once, as a text field decoration requires.
            innerTextField()
        }

        // When isEmoticonVisible is false, the button is not composed at all and takes no space in
        // the row.
        if (state.isEmoticonVisible) {
            // The button is aligned to the row's bottom, so with multi-line input it stays beside
            // the last line.
            Box(
                modifier = c_2.G(
                    Modifier
                        .padding(vertical = 4.dp)
                        .size(40.dp)
                        .align(Alignment.Bottom)
                ) {
                    // Focus is released on the requester before the emoticon callback runs.
                    focusRequester.freeFocus()
                    onEmoticonClick()
                }
            ) {
                // The tint switches between active and inactive colours according to
                // isEmoticonSelected.
                Icon(
                    painter = painterResource(2131231185),
                    contentDescription = "emoticon",
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    tint = if (state.isEmoticonSelected) {
                        LocalAppColors.current.iconActive
                    } else {
                        LocalAppColors.current.iconInactive
                    }
                )
            }
        }

        // A visible but disabled send button is still drawn, with the disabled tint. Both of its
        // lambdas check isSendEnabled and do nothing when it is false.
        if (state.isSendVisible) {
            Box(
                modifier = c_2.H(
                    Modifier
                        .padding(vertical = 4.dp)
                        .align(Alignment.Bottom)
                        .size(40.dp),
                    { if (state.isSendEnabled) onSendClick() },
                    {
                        // The flag is set before onSendLongClick is called, so the callback
                        // already sees it as true. Nothing here sets it back to false.
                        if (state.isSendEnabled) {
                            isSendPressed.value = true
                            onSendLongClick()
                        }
                    }
                ),
                contentAlignment = Alignment.Center
            ) {
                // The tint follows isSendEnabled, matching the same check the send lambdas use.
                Icon(
                    painter = painterResource(2131231228),
                    contentDescription = "send_message",
                    modifier = Modifier.size(24.dp),
                    tint = if (state.isSendEnabled) {
                        LocalAppColors.current.sendEnabled
                    } else {
                        LocalAppColors.current.sendDisabled
                    }
                )
            }
        }
    }
}

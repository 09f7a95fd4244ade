/*
 * Wraps typed phone text and its selection in an EditTextReducer with index 0, so reduce runs the
 * PhoneState branch.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class TypingPhone(
    val typedText: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int
) : StateTypeDispatcher(
    EditTextReducer(selectionStartAt, typedText, selectionEndAt, 0),
    17
)

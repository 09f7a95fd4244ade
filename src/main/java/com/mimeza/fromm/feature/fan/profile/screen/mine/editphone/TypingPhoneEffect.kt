package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import com.mimeza.fromm.feature.fan.home.screen.phone.EditTextReducer

data class TypingPhoneEffect(
    val typedText: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int
) : StateTypeDispatcher(EditTextReducer(typedText, selectionStartAt, selectionEndAt)) {
    /**
     * The log label drops the "Effect" suffix. The offsets are logged as received.
     */
    override fun toString(): String =
        "TypingPhone(typedText=$typedText, selectionStartAt=$selectionStartAt, selectionEndAt=$selectionEndAt)"
}

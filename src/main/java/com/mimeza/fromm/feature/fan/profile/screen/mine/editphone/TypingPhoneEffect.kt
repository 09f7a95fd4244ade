package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

data class TypingPhoneEffect(
    val typedText: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int
) : Reducer {
    /** Cut and dashed for the edited country as on home's phone screen. */
    override fun reduce(state: MviState): MviState = typingReducer(typedText, selectionStartAt, selectionEndAt).reduce(state)


    /**
     * The log label drops the "Effect" suffix. The offsets are logged as received.
     */
    override fun toString(): String =
        "TypingPhone(typedText=$typedText, selectionStartAt=$selectionStartAt, selectionEndAt=$selectionEndAt)"
}

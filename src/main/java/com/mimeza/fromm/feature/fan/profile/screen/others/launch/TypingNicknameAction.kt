/*
 * Carries the typed nickname and its selection range to EditTextReducer with kind 5. The reducer
 * takes selectionStartAt first, then the text, then selectionEndAt.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import com.mimeza.fromm.feature.fan.home.screen.phone.EditTextReducer

internal data class TypingNicknameAction(
    private val nick: String,
    private val selectionStartAt: Int,
    private val selectionEndAt: Int
) : StateTypeDispatcher(EditTextReducer(selectionStartAt, nick, selectionEndAt, 5)) {
    override fun toString(): String =
        "TypingNickname(nick=$nick, selectionStartAt=$selectionStartAt, selectionEndAt=$selectionEndAt)"
}

/*
 * Reducer effect that writes typed text into editedNick and records the selection, leaving nick
 * untouched so the starting value stays in state.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick


internal data class TypingNicknameEffect(
    val nick: String,
    val selectionStart: Int,
    val selectionEnd: Int,
) : EditNickReducer({
      copy(editedNick = nick, selectionStart = selectionStart, selectionEnd = selectionEnd)
    }) {
  override fun toString(): String =
      "TypingNickname(nick=$nick, selectionStartAt=$selectionStart, selectionEndAt=$selectionEnd)"
}

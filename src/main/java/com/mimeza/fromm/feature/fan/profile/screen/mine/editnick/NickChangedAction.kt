/*
 * Intent sent on each text edit with the new text and selection range; the store maps it to
 * TypingNicknameEffect.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick

internal data class NickChangedAction(
    val text: String,
    val selectionStart: Int,
    val selectionEnd: Int,
) : EditNickAction {
  override fun toString(): String =
      "OnNickChanged(text=$text, selectionStartAt=$selectionStart, selectionEndAt=$selectionEnd)"
}

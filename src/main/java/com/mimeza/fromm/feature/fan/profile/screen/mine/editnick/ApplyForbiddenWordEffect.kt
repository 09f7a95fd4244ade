package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * The reducer copies state and changes only forbiddenWord. Nick and editedNick stay as they were.
 */
internal data class ApplyForbiddenWordEffect(val forbiddenWord: String) :
    StateTypeDispatcher<EditNickState>({ copy(forbiddenWord = forbiddenWord) }) {
  override fun toString(): String = "ApplyForbiddenWord(forbiddenWord=$forbiddenWord)"
}

/*
 * Reducer effect that stores the forbidden word reported by the nickname check in the edit state.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick


internal data class ApplyForbiddenWordEffect(val forbiddenWord: String) :
    EditNickReducer({ copy(forbiddenWord = forbiddenWord) }) {
  override fun toString(): String = "ApplyForbiddenWord(forbiddenWord=$forbiddenWord)"
}

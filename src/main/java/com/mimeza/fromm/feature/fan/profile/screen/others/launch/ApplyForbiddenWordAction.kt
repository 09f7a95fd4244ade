/*
 * Carries a word into StringArgReducer with kind 0, which stores it as the forbiddenWord of the
 * nickname input on ArtiProfileState.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

internal data class ApplyForbiddenWordAction(private val word: String) :
    StateTypeDispatcher(StringArgReducer(word, 0)) {
    override fun toString(): String = "ApplyForbiddenWord(word=$word)"
}

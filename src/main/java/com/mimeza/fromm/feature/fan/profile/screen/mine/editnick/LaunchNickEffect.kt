package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Sets nick and editedNick to the same value, so editing starts unchanged.
 */
internal data class LaunchNickEffect(val nick: String) :
    StateTypeDispatcher<EditNickState>({ copy(nick = nick, editedNick = nick) }) {
  override fun toString(): String = "OnLaunch(nick=$nick)"
}

/*
 * Seeds both nick and editedNick with the same starting nickname when the editor opens.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick


internal data class LaunchNickEffect(val nick: String) :
    EditNickReducer({ copy(nick = nick, editedNick = nick) }) {
  override fun toString(): String = "OnLaunch(nick=$nick)"
}

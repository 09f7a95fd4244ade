/*
 * Intent sent when the editor opens, carrying the nickname that seeds the state.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick

internal data class LaunchNickAction(val nick: String) : EditNickAction {
  override fun toString(): String = "OnLaunch(nick=$nick)"
}

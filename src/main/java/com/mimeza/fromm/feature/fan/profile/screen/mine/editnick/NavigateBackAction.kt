/*
 * Serves as both an intent and an effect; the store emits it with the nickname to return when
 * leaving.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick

import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviIntent

internal data class NavigateBackAction(val editedNick: String) : MviIntent, MviEffect {
  override fun toString(): String = "ToBack(editedNick=$editedNick)"
}

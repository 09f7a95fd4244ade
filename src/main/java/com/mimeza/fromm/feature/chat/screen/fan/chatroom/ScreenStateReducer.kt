/*
 * Reducer whose kind field picks one of two unrelated updates, reusing its constructor fields for
 * both: search data for a fan chat room, or display values for the settings screen. The caller
 * must pass a state whose type matches kind.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.fan.settings.screen.main.SettingsMainState

class ScreenStateReducer(
        val email: String,
        val payload: Any,
        val isEnabled: Boolean,
        val isChecked: Boolean,
        val kind: Int
) : Reducer {

    // kind 0 updates the chat room search state, any other kind rebuilds the settings state.
    override fun reduce(state: MviState): MviState = when (kind) {
        // Throws ClassCastException if state is not a FanChatRoomState or payload is not a
        // ChatMessage.
        0 -> (state as FanChatRoomState).copy(
                searching = Searching(
                        email,
                        payload as ChatMessage,
                        isEnabled,
                        isChecked
                )
        )

        else -> {
            val latestVersion = payload as String
            val settingsState = state as SettingsMainState
            // Screen mode and font size are the only values kept from the old settings state.
            SettingsMainState(
                    email,
                    "1.40.1",
                    latestVersion,
                    settingsState.screenMode,
                    settingsState.fontSize,
                    isEnabled,
                    isChecked
            )
        }
    }

}

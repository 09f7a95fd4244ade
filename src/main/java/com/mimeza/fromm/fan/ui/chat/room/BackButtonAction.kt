/*
 * Turns a back-button click into a call of the room view model's suspending backButtonClicked,
 * launched in the view model's scope.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class BackButtonAction(
    private val fragment: ChatRoomFragment,
) : Function0<Unit> {

    override fun invoke(): Unit {
        fragment.roomViewModel.run {
            viewModelScope.launch {
                backButtonClicked()
            }
        }
    }
}

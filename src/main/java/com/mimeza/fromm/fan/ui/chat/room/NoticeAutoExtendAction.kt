/*
 * Handles the notice's accept button by launching the view model's auto-extend handler and then
 * hiding the compose notice view.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class NoticeAutoExtendAction(
    private val fragment: ChatRoomFragment,
) : Function0<Unit> {

    override fun invoke(): Unit {
        fragment.roomViewModel.run {
            viewModelScope.launch {
                onNoticeAutoExtendClicked()
            }
        }

        // Hiding runs at once, without waiting for the launched handler to finish.
        fragment.hideComposeView()
    }
}

/*
 * Asks the chat view model to show its options when invoked.
 */
package com.mimeza.fromm.fan.ui.chat.room

internal class ShowOptionsAction(
    private val fragment: ChatRoomFragment,
) : Function0<Unit> {

    override fun invoke(): Unit {
        fragment.chatViewModel.showOptions()
    }
}

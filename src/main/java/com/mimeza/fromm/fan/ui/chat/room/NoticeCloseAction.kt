/*
 * Closing the notice only hides the compose view and tells the view model nothing.
 */
package com.mimeza.fromm.fan.ui.chat.room

internal class NoticeCloseAction(
    private val fragment: ChatRoomFragment,
) : Function0<Unit> {

    override fun invoke(): Unit {
        fragment.hideComposeView()
    }
}

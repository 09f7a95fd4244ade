/*
 * Feeds a changed boolean value to the fragment's list visibility update.
 */
package com.mimeza.fromm.fan.ui.chat.room

import extensions.updateListVisibility

internal class ChatRoomBooleanObserver(
    private val fragment: ChatRoomFragment,
) {

    fun onBooleanChanged(it: Any?) {
        // The cast throws if the value is null or is not a Boolean.
        fragment.updateListVisibility(it as Boolean)
    }
}

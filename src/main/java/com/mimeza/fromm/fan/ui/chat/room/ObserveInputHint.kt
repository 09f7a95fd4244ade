/*
 * Sets the message box hint from a numeric communication mode; any positive mode also shows the
 * placeholder, empties and unfocuses the input, and closes the keyboard.
 */
package com.mimeza.fromm.fan.ui.chat.room

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import com.mimeza.fromm.fan.R

internal fun ChatRoomFragment.updateInputHint(communicationMode: Int) {
    // Modes 1 to 5 each pick their own hint; any other value uses the plain text hint, so mode 7
    // shows chatroom_text while the placeholder still appears.
    val hintResId = when (communicationMode) {
        1 -> R.string.chatroom_voicemessage
        2 -> R.string.chatroom_downloadandsubscribe
        3 -> R.string.chatroom_ended
        4 -> R.string.voice_call_only_premium
        5 -> R.string.chatroom_practicemode
        else -> R.string.chatroom_text
    }
    val hint = resources.getString(hintResId)

    val `_binding` = binding!!
    `_binding`.messageInput.hint = hint

    `_binding`.placeholder.apply {
        // Only zero or negative modes hide the placeholder and leave the input as it was.
        if (communicationMode <= 0) {
            isVisible = false
        } else {
            isVisible = true
            `_binding`.messageInput.apply {
                setText("")
                clearFocus()
            }

            // Locking input also discards typed text, drops focus and closes the keyboard, so
            // none of it carries over from the earlier mode.
            val manager: InputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(`_binding`.messageInput.windowToken, 0)
        }
    }
}

/*
 * Keeps a stack of open dialog states and mirrors its top into the shared MutableState: show
 * pushes, hide pops back to the previous dialog, and dismiss clears everything.
 */
package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.runtime.MutableState

class DialogController(@JvmField val current: MutableState<DialogState?>) {
    @JvmField val stack = ArrayList<DialogState>()

    fun show(content: DialogState) {
        stack.add(content)
        current.value = content
    }

    /** Closes every open dialog; with none open it does nothing. */
    fun dismiss() {
        stack.clear()
        current.value = null
    }

    fun hide() {
        stack.removeLast()
        current.value = stack.lastOrNull()
    }
}

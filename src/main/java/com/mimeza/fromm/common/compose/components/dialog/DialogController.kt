package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.runtime.MutableState

class DialogController(private val currentContent: MutableState<DialogState?>) {
    private val contents = mutableListOf<DialogState?>()

    fun show(content: DialogState) {
        contents.add(content)
        currentContent.value = content
    }

    /** Closes every open dialog; with none open it does nothing. */
    fun dismiss() {
        contents.clear()
        currentContent.value = null
    }

    fun hide() {
        // Throws NoSuchElementException when the list is empty.
        contents.removeLast()
        currentContent.value = contents.lastOrNull()
    }
}

package com.mimeza.fromm.fan.ui.login

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import com.mimeza.fromm.fan.ui.login.email.KeyboardVisibilityListener
import ka.InputBoxListener

/**
 * Tells the older sign-in screens when the soft keyboard of [activity] opens or closes (from the
 * window's IME insets): registered listeners hear it, and registered input boxes lose their focus
 * when it closes.
 */
class KeyboardEventDispatcher(activity: Activity) : InputBoxListener {
    private val listeners = mutableListOf<KeyboardVisibilityListener>()
    private val boxes = mutableListOf<DefaultInputBox>()
    private var visible = false

    init {
        ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { view, insets ->
            dispatch(insets.isVisible(WindowInsetsCompat.Type.ime()))
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }

    fun dispatch(isVisible: Boolean) {
        if (isVisible == visible) return
        visible = isVisible
        listeners.toList().forEach { it.onKeyboardVisibilityChanged(isVisible) }
        if (!isVisible) boxes.forEach { it.setInputFocus(false) }
    }

    fun register(listener: KeyboardVisibilityListener) {
        if (listener !in listeners) listeners += listener
    }

    fun unregister(listener: KeyboardVisibilityListener) {
        listeners -= listener
    }

    fun register(box: DefaultInputBox) {
        if (box !in boxes) boxes += box
    }

    fun unregister(box: DefaultInputBox) {
        boxes -= box
    }
}

/** The keyboard events of the fragment's host, when that is the older sign-in's [LoginActivity]. */
fun Fragment.findEventDispatcher(): KeyboardEventDispatcher? = (activity as? LoginActivity)?.keyboardEventDispatcher

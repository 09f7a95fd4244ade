package com.mimeza.fromm.common.ui.window

import com.mimeza.fromm.common.ui.view.ToastType
import ui.text.UiText

/** A toast a view model asks its screen to show: [message] in the style of [type]. */
data class ToastMessage(val type: ToastType, val message: UiText)

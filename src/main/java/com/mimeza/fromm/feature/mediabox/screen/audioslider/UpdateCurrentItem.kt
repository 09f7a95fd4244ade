/*
 * An action whose lambda replaces only currentItem in its input, and null is allowed.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider

import app.chat.model.ChatMessage3

data class UpdateCurrentItem(val currentItem: ChatMessage3?) :
    AudioSliderAction({ it.copy(currentItem = currentItem) })

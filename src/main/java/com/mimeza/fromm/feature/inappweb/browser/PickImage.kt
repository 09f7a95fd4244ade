/*
 * Wraps the image selection in an ActionDispatcher tagged 14, while PickVideo uses 15 for video.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ActionDispatcher
import com.mimeza.fromm.feature.inappweb.util.ImageSelection

data class PickImage(
    val mediaType: ImageSelection,
) : BrowserAction(
    ActionDispatcher(mediaType, 14)
)

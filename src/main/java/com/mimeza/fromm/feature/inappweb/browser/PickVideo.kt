/*
 * Wraps the video selection in an ActionDispatcher tagged 15, next to PickImage's 14 for images.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ActionDispatcher
import com.mimeza.fromm.feature.inappweb.util.VideoSelection

data class PickVideo(
    val mediaType: VideoSelection,
) : BrowserAction(
    ActionDispatcher(mediaType, 15)
)

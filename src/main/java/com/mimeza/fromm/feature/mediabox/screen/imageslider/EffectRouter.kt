package com.mimeza.fromm.feature.mediabox.screen.imageslider

import app.chat.model.ChatMessage3

/**
 * Builds one of the slider's callbacks that forward to [target]; [kind] selects which one.
 */
fun effectRouter(
    target: ImageSliderViewModel,
    kind: Int,
): (Any?) -> Unit = { selector: Any? ->
    when (kind) {
        0 -> {
            // selector must be a non-null Boolean; any other value makes this cast throw.
            if (selector as Boolean) {
                target.handleAction(FontSizeState)
            }
            else {
                target.handleAction(consumeChatMessage)
            }
        }
        1 -> {
            // Null passes, since the cast is to a nullable type.
            target.handleAction(MediaUrl(message = selector as ChatMessage3?))
        }
        2 -> {
            // A null or non-String selector throws here.
            target.handleAction(OnClickPlayVideo(url = selector as String))
        }
        3 -> {
            target.handleAction(OnItemLoadingStateChanged(loading = selector as Boolean))
        }
        else -> {
            // Any error dismisses the slider.
            selector as Throwable?
            target.handleAction(Dismiss)
        }

    }
}

/*
 * Builds text-submit callbacks for live and playback chat. Each callback wraps the entered text in
 * its screen's SendChat event, sends it, and then calls g_2.a with the focus object.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import androidx.compose.ui.focus.g_2

internal fun TextInputHandler(
    onEvent: (SendChat) -> Unit,
    focus: g_2,
): (String) -> Unit {
    return {
        onEvent.invoke(SendChat(it))
        g_2.a(focus)
    }
}

internal fun PlaybackTextInputHandler(
    onEvent: (com.mimeza.fromm.feature.live.screen.playback.SendChat) -> Unit,
    focus: g_2,
): (String) -> Unit {
    return {
        onEvent.invoke(com.mimeza.fromm.feature.live.screen.playback.SendChat(it))
        g_2.a(focus)
    }
}

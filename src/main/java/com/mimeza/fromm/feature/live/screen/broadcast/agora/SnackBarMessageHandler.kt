/*
 * Maps each snackbar message type to a string resource, resolves that string with the given
 * context, and passes the text to showSnackBar. Only the message's type picks the text; no field
 * of the message is read.
 */
package com.mimeza.fromm.feature.live.screen.broadcast.agora

import android.content.Context
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarData
import com.mimeza.fromm.feature.live.R
import com.mimeza.fromm.feature.live.screen.broadcast.CameraSwitchFailedMessage
import com.mimeza.fromm.feature.live.screen.broadcast.ChannelFailedMessage
import com.mimeza.fromm.feature.live.screen.broadcast.ConnectionFailedMessage
import com.mimeza.fromm.feature.live.screen.broadcast.DefaultFailedMessage
import com.mimeza.fromm.feature.live.screen.broadcast.MicFailedMessage
import com.mimeza.fromm.feature.live.screen.broadcast.ScreenFailedMessage
import com.mimeza.fromm.feature.live.screen.broadcast.SnackBarMessage
import com.mimeza.fromm.feature.live.screen.broadcast.StreamStartFailedMessage
import com.mimeza.fromm.feature.live.screen.broadcast.StreamStopFailedMessage

/**
 * SnackBar 메시지 표시
 */
internal fun showSnackBarMessage(
    message: SnackBarMessage,
    context: Context,
    showSnackBar: (SnackBarData) -> Unit
) {
    // The when expression covers eight message types, each with its own string resource. A new
    // message type needs a branch here before it can be shown.
    val messageRes = when (message) {
        is StreamStartFailedMessage -> R.string.snackbar_stream_start_failed
        is StreamStopFailedMessage -> R.string.snackbar_stream_stop_failed
        is CameraSwitchFailedMessage -> R.string.snackbar_switch_camera_failed
        is MicFailedMessage -> R.string.snackbar_mic_failed
        is ScreenFailedMessage -> R.string.snackbar_screen_failed
        is ChannelFailedMessage -> R.string.snackbar_channel_failed
        is ConnectionFailedMessage -> R.string.snackbar_connection_failed
        is DefaultFailedMessage -> R.string.snackbar_default_failed
    }
    // The string is resolved at call time through the passed context, so it follows that context's
    // current configuration, such as its locale.
    showSnackBar(SnackBarData(context.getString(messageRes)))
}

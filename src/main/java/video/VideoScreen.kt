/*
 * Lays out a full-size column with a top row: close at the start and send at the end. Below it, a
 * platform VideoView fills the remaining height and loops the video once it is prepared. Both
 * buttons only call the caller's callbacks, and the screen keeps no state of its own.
 */
package video

import android.net.Uri
import android.widget.VideoView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The video picked for the artist chat room, playing before it is uploaded: send hands it back to
 * the room (which uploads it), close drops it.
 */
@Composable
fun VideoScreen(
    videoUri: String,
    modifier: Modifier?,
    onClose: () -> Unit,
    onSend: () -> Unit,
) {
    // A null modifier falls back to the plain Modifier, so the column still fills the screen.
    Column((modifier ?: Modifier).fillMaxSize()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            IconButton(onClick = onClose) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            IconButton(onClick = onSend) { Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null) }
        }
        // weight(1f) gives the player whatever height the button row leaves. Playback starts from
        // the prepared listener because the media is only ready there, and isLooping makes it
        // repeat.
        AndroidView(
            factory = { context -> VideoView(context).apply { setVideoURI(Uri.parse(videoUri)); setOnPreparedListener { it.isLooping = true; start() } } },
            modifier = Modifier.fillMaxWidth().weight(1f),
        )
    }
}

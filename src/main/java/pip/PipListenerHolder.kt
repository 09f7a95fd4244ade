package pip

import com.mimeza.fromm.feature.live.screen.playback.PlaybackAction
import kotlinx.coroutines.flow.MutableSharedFlow

/** Screens that follow picture-in-picture changes; each gets the change as a [PlaybackAction]. */
class PipListenerHolder {
    val listeners = mutableListOf<PipListener>()

    fun removeListeners() = listeners.clear()
}

class PipListener {
    val event = MutableSharedFlow<PlaybackAction>(extraBufferCapacity = 8)
}

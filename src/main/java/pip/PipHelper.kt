package pip

import android.app.Activity
import androidx.media3.common.Player

/** Ends playback in (or out of) picture-in-picture. */
object PipHelper {
    /** Releases [player]; a picture-in-picture window has nothing left to show, so it closes. */
    fun releasePip(activity: Activity, player: Player) {
        player.release()
        if (activity.isInPictureInPictureMode) activity.finish()
    }
}

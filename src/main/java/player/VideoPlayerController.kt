package player

import android.app.Activity
import android.net.Uri
import android.widget.VideoView
import com.mimeza.fromm.feature.live.utils.PlayerViewController
import java.lang.ref.WeakReference

/** Plays a live stream in a [VideoView]; a play asked for before the view exists waits for it. */
class VideoPlayerController : PlayerViewController {
    var activityRef: WeakReference<Activity> = WeakReference(null)
    var lastUrl = ""
    var pendingPlay = false
    var isRestarting = false

    var videoView: VideoView? = null
        set(value) {
            field = value
            if (value != null && pendingPlay) {
                pendingPlay = false
                play(lastUrl)
            }
        }

    fun play(url: String) {
        lastUrl = url
        val view = videoView ?: run { pendingPlay = true; return }
        view.setVideoURI(Uri.parse(url))
        view.start()
    }

    fun pause() {
        videoView?.pause()
    }
}

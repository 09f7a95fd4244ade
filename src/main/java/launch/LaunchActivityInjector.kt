package launch

import com.mimeza.fromm.feature.videoplayer.VideoPlayerActivity

/**
 * Member injection of VideoPlayerActivity; the activity component implements it.
 */
interface LaunchActivityInjector {
    fun injectVideoPlayerActivity(videoPlayerActivity: VideoPlayerActivity)
}

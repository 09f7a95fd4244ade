package window

import com.mimeza.fromm.feature.live.LiveActivity

/**
 * Member injection of LiveActivity; the activity component implements it.
 */
internal interface WindowActivityInjector {
    fun injectLiveActivity(liveActivity: LiveActivity)
}

package settings

import android.app.Activity
import android.content.Intent
import com.mimeza.fromm.feature.fan.settings.SettingsActivity

/**
 * Opens the settings screen from the home screen.
 */
class FanSettingsFeature {
    fun openSettings(activity: Activity) {
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
    }
}

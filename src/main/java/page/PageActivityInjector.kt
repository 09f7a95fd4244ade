package page

import com.mimeza.fromm.feature.fan.settings.SettingsActivity

/**
 * Member injection of SettingsActivity; the activity component implements it.
 */
interface PageActivityInjector {
    fun injectSettingsActivity(settingsActivity: SettingsActivity)
}

package entry

import com.mimeza.fromm.feature.fan.auth.AuthActivity

/**
 * Member injection of AuthActivity; the activity component implements it.
 */
interface EntryActivityInjector {
    fun injectAuthActivity(authActivity: AuthActivity)
}

package tracker

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the activity last resumed (the application registers it for every activity) and starts
 * the app over from its launcher entry.
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    private var current: WeakReference<Activity>? = null
    private var started = 0

    fun currentActivity(): Activity? = current?.get()

    /** No screen of the app is alive: the last resumed one is gone (or none was ever resumed). */
    fun hasNoActivity(): Boolean = currentActivity() == null

    /** No screen of the app is started (visible). */
    fun isInBackground(): Boolean = started == 0

    /**
     * Starts a new task from the enabled one of the app's icon entries (the theme's launcher entry).
     * Throws when no activity is on screen or none of them is enabled. [starter] starts it (the
     * one on screen unless given); a [notification] goes along as the "notification" extra.
     */
    fun applyTheme(iconComponents: List<ComponentName>, starter: Activity? = currentActivity(), notification: Bundle? = null) {
        val activity = checkNotNull(starter) { "no activity on screen" }
        val pm = activity.packageManager
        // An entry never switched keeps the state its manifest gives it.
        val entry = iconComponents.first {
            when (pm.getComponentEnabledSetting(it)) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> true
                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ->
                    pm.getActivityInfo(it, PackageManager.MATCH_DISABLED_COMPONENTS).enabled
                else -> false
            }
        }
        activity.startActivity(Intent(Intent.ACTION_MAIN).setComponent(entry)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("notification", notification))
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (current?.get() === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) { started++ }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) { started-- }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}

/*
 * Starts FanHomeActivity with the deep link and notification bundle as extras, clearing activities
 * above an existing instance and reusing it, then finishes the calling activity.
 */
package app.fan.nav

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.mimeza.fromm.feature.fan.home.FanHomeActivity

class DeepLinkRouter {
    fun route(activity: Activity, notificationData: Bundle?, deepLink: String?) {
        val intent = Intent(activity, FanHomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("deeplink", deepLink)
            putExtra("notification", notificationData)
        }
        activity.startActivity(intent)
        activity.finish()
    }
}

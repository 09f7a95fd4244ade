/*
 * Builds an explicit intent for ArtiProfileActivity or MyProfileActivity, puts in the extras that
 * screen reads, starts it, and only then applies the open-enter animation. The three methods share
 * no state and can be called in any order.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.mimeza.fromm.feature.fan.profile.mine.MyProfileActivity
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileActivity
import transitions.applyTransition

/**
 * Starts the profile activities, each followed by the same transition animation.
 */
class ProfileNavigator {

    /**
     * Sets fromBffExpireNotification to true, a flag the other ArtiProfileActivity method never
     * sets.
     */
    fun openArtiProfileAfterExpiry(activity: Activity, artiId: String) {
        val intent = Intent(activity, ArtiProfileActivity::class.java)
        intent.putExtra("artiId", artiId)
        intent.putExtra("fromBffExpireNotification", true)
        activity.startActivity(intent)
        activity.applyTransition(com.mimeza.fromm.fan.R.anim.anim_profile_open_enter)
    }

    fun openMyProfile(activity: Activity, editMode: Boolean) {
        val intent = Intent(activity, MyProfileActivity::class.java)
        intent.putExtra("editMode", editMode)
        activity.startActivity(intent)
        activity.applyTransition(com.mimeza.fromm.fan.R.anim.anim_profile_open_enter)
    }

    fun openArtiProfile(activity: Activity, artiId: String, fromChat: Boolean, launcher: ActivityResultLauncher<Intent>?) {
        val intent = Intent(activity, ArtiProfileActivity::class.java)
        intent.putExtra("artiId", artiId)
        intent.putExtra("fromChat", fromChat)
        // A non-null launcher starts the screen so the caller can receive its result;
        // startActivity is used only when the launcher is null.
        launcher?.launch(intent) ?: activity.startActivity(intent)
        activity.applyTransition(com.mimeza.fromm.fan.R.anim.anim_profile_open_enter)
    }
}

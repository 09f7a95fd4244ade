package feature

import android.app.Activity
import android.content.Intent
import com.mimeza.fromm.feature.fan.searcharti.SearchArtiActivity
import transitions.applyTransition

/**
 * Opens the artist search (add a friend) over [activity], with the profile's opening animation,
 * as the home screen does.
 */
class SearchArtiFeature {
    fun openSearch(activity: Activity) {
        activity.startActivity(Intent(activity, SearchArtiActivity::class.java))
        activity.applyTransition(com.mimeza.fromm.fan.R.anim.anim_profile_open_enter)
    }
}

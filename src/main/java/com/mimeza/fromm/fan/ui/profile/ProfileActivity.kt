package com.mimeza.fromm.fan.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.mimeza.fromm.core.base.common.activity.BaseActivity
import com.mimeza.fromm.fan.R

/**
 * Host of the older profile screens (fan/ui/profile, graph profile_graph): the fan's own profile
 * when started with neither id, an artist's profile for a star id, a friend's for a friend id. The
 * activity-scoped [ProfileViewModel] holds the profile its fragments show and edit.
 */
class ProfileActivity : BaseActivity() {
    @get:JvmName("profileViewModel") private val viewModel: ProfileViewModel by viewModels()
    override fun getViewModel(): ProfileViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        // The screen the profile was opened from ("chat" hides the friend's chat button).
        viewModel.selectedId = intent.getStringExtra(KEY_FROM)
        // A recreated activity keeps the loaded (and edited) profile in its view model.
        if (savedInstanceState == null) {
            setLoading(true)
            viewModel.loadProfile(
                intent.getStringExtra(KEY_STAR_ID),
                intent.getStringExtra(KEY_FRIEND_ID),
                intent.getBooleanExtra(KEY_IS_MY_STAR, false)
            )
        }
    }

    /** Shows or hides the activity's progress while a profile (re)loads. */
    fun setLoading(isLoading: Boolean) {
        viewModel.loadingFlow.tryEmit(isLoading)
    }

    companion object {
        const val KEY_STAR_ID = "star_id"
        const val KEY_FRIEND_ID = "friend_id"
        const val KEY_IS_MY_STAR = "is_my_star"
        const val KEY_FROM = "from"
        /** The result extra the star search reads back: the stars changed on the profile. */
        const val KEY_RESULT_STARS = "result_stars"

        /** Opens the profile of the star [starId], of the friend [friendId], or with neither the fan's own; [from] names the caller. */
        fun start(activity: Activity, starId: String?, friendId: String?, from: String) {
            activity.startActivity(
                Intent(activity, ProfileActivity::class.java)
                    .putExtra(KEY_STAR_ID, starId)
                    .putExtra(KEY_FRIEND_ID, friendId)
                    .putExtra(KEY_FROM, from)
            )
        }
    }
}

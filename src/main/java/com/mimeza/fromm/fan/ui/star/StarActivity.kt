package com.mimeza.fromm.fan.ui.star

import android.os.Bundle
import com.mimeza.fromm.core.base.common.activity.ComponentHolderActivity
import com.mimeza.fromm.fan.ui.star.search.SearchStarFragment

/**
 * Host of the older star search (fan/ui/star/search SearchStarFragment): the artists to add as
 * friends. A star added on its profile is handed back to the caller as the result
 * (ProfileActivity.KEY_RESULT_STARS); the search's down icon closes it.
 */
class StarActivity : ComponentHolderActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The search fills the window; a recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SearchStarFragment()).commit()
        }
    }
}

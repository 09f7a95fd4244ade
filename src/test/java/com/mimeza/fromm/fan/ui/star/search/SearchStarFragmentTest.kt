package com.mimeza.fromm.fan.ui.star.search

import testsupport.AppTest
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.common.ui.view.CustomSearchView
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.profile.ProfileActivity
import com.mimeza.fromm.fan.ui.star.StarActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.closeScreens
import testsupport.idleUntil

/**
 * The older star search as its host opens it (StarActivity under FanApplication, its view model
 * from ScreenFactory) over the backend replacement: the backend's artists, narrowed by the query;
 * a star opens its profile, and a star added there is handed back to the search's caller.
 */
@RunWith(RobolectricTestRunner::class)
class SearchStarFragmentTest : AppTest() {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /** StarActivity over the backend's Aria, Bo and Mariah, once its list shows all three. */
    private fun openSearchOverThreeArtists(): Triple<StarActivity, RecyclerView, () -> List<String>> {
        server.stars += mapOf("star-31" to "Aria", "star-32" to "Bo", "star-33" to "Mariah")
        (component.apiCacheDataSourceProvider.get() as ApiCacheDataSource).starDataModels = null
        val activity = Robolectric.buildActivity(StarActivity::class.java).setup().also { screens += it }.get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        val names = { (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.tv_nickname).text.toString() } }
        idleUntil { names().size == 3 }
        return Triple(activity, list, names)
    }

    @Test
    fun theSearchListsTheBackendsArtistsForAQueryAndAStarAddedOnItsProfileIsHandedBack() {
        val (activity, list, names) = openSearchOverThreeArtists()
        assertEquals(setOf("Aria", "Bo", "Mariah"), names().toSet())

        activity.requireViewById<CustomSearchView>(R.id.search_view).setQuery("ari", false)
        idleUntil { names().size == 2 }
        assertEquals(setOf("Aria", "Mariah"), names().toSet())

        // A star opens its profile; the star added there comes back as the search's result.
        list.getChildAt(names().indexOf("Aria")).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ProfileActivity::class.java.name, started.intent.component?.className)
        assertEquals("star-31", started.intent.getStringExtra(ProfileActivity.KEY_STAR_ID))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("add_friend_success", true).putExtra(ProfileActivity.KEY_STAR_ID, "star-31"))
        idleUntil { shadowOf(activity).resultCode == Activity.RESULT_OK }
        assertEquals(StarResult("star-31", true), shadowOf(activity).resultIntent.getSerializableExtra(ProfileActivity.KEY_RESULT_STARS))
    }

    @Test
    fun aQueryWithCapitalsFindsTheSameArtists() {
        val (activity, _, names) = openSearchOverThreeArtists()

        activity.requireViewById<CustomSearchView>(R.id.search_view).setQuery("ARI", false)
        idleUntil { names().size == 2 }
        assertEquals(setOf("Aria", "Mariah"), names().toSet())
    }
}

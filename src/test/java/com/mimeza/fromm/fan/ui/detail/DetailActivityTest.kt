package com.mimeza.fromm.fan.ui.detail

import testsupport.AppTest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.detail.main.holder.DetailGoodbyeHeaderHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import repository.ArtiRepository
import java.util.UUID
import testsupport.closeScreens
import testsupport.idleUntil

/**
 * The older friend detail as the program opens it (DetailActivity under FanApplication): the fan's
 * best friends from the backend replacement, and the goodbye picker of a ticket whose next term has
 * fewer slots, whose save reserves the goodbye on the server.
 */
@RunWith(RobolectricTestRunner::class)
class DetailActivityTest : AppTest() {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.withText(text: String): TextView? = texts().firstOrNull { it.text?.toString() == text && it.isShown }

    @Test
    fun theDetailShowsTheBestFriendsAndThePickerReservesAGoodbyeOnTheServer() {
        val email = "detail-${UUID.randomUUID()}@example.com"
        signUpFan(email, "Mira")
        server.befriend(email, BackendServer.Friendship("star-1", "Aria", best = true, since = 0, nick = null))
        server.befriend(email, BackendServer.Friendship("star-2", "Bo", best = true, since = 0, nick = null))
        (component.apiCacheDataSourceProvider.get() as ApiCacheDataSource).clearFriends()
        // Two friends now; one at the close of the term: one of them must go.
        server.ticketsInUse[email] = server.ticketsOnSale.first { it["slot"] == 2 }
        server.nextTickets[email] = server.ticketsOnSale.first { it["slot"] == 1 }

        val activity = Robolectric.buildActivity(DetailActivity::class.java).setup().also { screens += it }.get()
        val root = activity.window.decorView
        idleUntil { root.withText("Aria") != null && root.withText("Bo") != null }
        assertTrue(root.withText("Aria") != null && root.withText("Bo") != null)

        // The goodbye header's tap opens the picker.
        val list = root.requireViewById<RecyclerView>(R.id.rv_content)
        (0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildViewHolder(it) is DetailGoodbyeHeaderHolder }.performClick()
        idleUntil { root.findViewById<View>(R.id.btn_save) != null && root.withText("Aria")?.id == R.id.tv_nickname }
        val save = root.requireViewById<View>(R.id.btn_save)
        // Nothing picked: the save waits.
        assertFalse(save.isEnabled)

        (root.withText("Aria")!!.parent as View).performClick()
        idleUntil { save.isEnabled }
        assertTrue(save.isEnabled)
        save.performClick()

        // Saved: the picker closes, and the server ends Aria's friendship at the close of the term; Bo stays.
        idleUntil { root.findViewById<View>(R.id.btn_save) == null }
        (component.apiCacheDataSourceProvider.get() as ApiCacheDataSource).clearFriends()
        // Asked off the main thread, which the repository's answer comes back through.
        var reserved: List<String>? = null
        CoroutineScope(Dispatchers.IO).launch {
            reserved = (component.artiRepositoryImplProvider.get() as ArtiRepository).getFriends().reservedBestFriends.map { it.arti.id }
        }
        idleUntil { reserved != null }
        assertEquals(listOf("star-1"), reserved)
    }
}

/*
 * Before each test, a new fan signs up, three stars are registered on the server, star-1 is made a
 * favourite through ArtiRepository, and the friends cache is cleared. The tests build
 * FavoriteActivity and drive its view model directly instead of its views, waiting on uiState with
 * idleUntil and then checking whether the activity is finishing. artis and cache are getters, so
 * each use asks the component's provider again. Favourites are read back through getFriends.
 */
package com.mimeza.fromm.fan.ui.favorite

import testsupport.AppTest
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * The older favourites screen (fan/ui/favorite) through the program's Application and activity
 * component over the backend replacement: the artists load with the chosen ones first, a change is
 * saved and closes the screen; leaving with an unsaved change asks first.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteActivityTest : AppTest() {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /**
     * A getter and not a stored field: each read calls the provider again.
     */
    private val artis get() = component.artiRepositoryImplProvider.get() as ArtiRepository
    private val cache get() = component.apiCacheDataSourceProvider.get() as ApiCacheDataSource

    @Before
    fun signIn() = runBlocking {
        signUpFan("oldfav-${UUID.randomUUID()}@example.com")
        // Three stars under their ids; star-1 is the favourite added below.
        server.stars["star-1"] = "Cy"
        server.stars["star-2"] = "Ana"
        server.stars["star-3"] = "Bo"
        artis.addFavoriteArti("star-1")
        // Cleared after the favourite is added, so the screen reads the favourites as they are
        // now.
        cache.clearFriends()
    }

    @Test
    fun theArtistsLoadChosenFirstAndASavedChangeReachesTheServer() {
        val activity = Robolectric.buildActivity(FavoriteActivity::class.java).setup().also { screens += it }.get()
        val viewModel = activity.viewModel()
        // The wait is for all three stars; the order and count are checked once they are there.
        idleUntil { viewModel.uiState.value.stars.size == 3 }

        // star-1, the one already chosen, comes first.
        assertEquals(listOf("star-1", "star-2", "star-3"), viewModel.uiState.value.stars.map { it.id })
        assertEquals(1, viewModel.uiState.value.selectedCount)

        // Choosing star-3 takes the count from 1 to 2.
        viewModel.itemClicked("star-3")
        idleUntil { viewModel.uiState.value.selectedCount == 2 }
        viewModel.saveClicked()
        // A successful save finishes the activity.
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // Cleared again so getFriends reads the saved favourites; they are compared as a set, so
        // their order is not checked.
        cache.clearFriends()
        assertEquals(setOf("star-1", "star-3"), runBlocking { artis.getFriends() }.favoriteStars.map { it.arti.id }.toSet())
    }

    @Test
    fun backWithAnUnsavedChangeAsksBeforeLeaving() {
        val activity = Robolectric.buildActivity(FavoriteActivity::class.java).setup().also { screens += it }.get()
        val viewModel = activity.viewModel()
        idleUntil { viewModel.uiState.value.stars.size == 3 }

        // An unsaved change: star-2 is toggled and nothing is saved.
        viewModel.itemClicked("star-2")
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { viewModel.showExitDialog.value }
        assertTrue(viewModel.showExitDialog.value)
        // The dialog holds the screen open.
        assertFalse(activity.isFinishing)

        // Choosing exit in the dialog leaves without saving.
        viewModel.onDialogExitClicked()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}

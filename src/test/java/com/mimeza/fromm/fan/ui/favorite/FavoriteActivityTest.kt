package com.mimeza.fromm.fan.ui.favorite

import android.os.Looper
import backend.BackendServer
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.FanComponent
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.ArtiRepository
import repository.AuthRepository
import java.util.UUID
import testsupport.idleUntil

/**
 * The older favourites screen (fan/ui/favorite) through the program's Application and activity
 * component over the backend replacement: the artists load with the chosen ones first, a change is
 * saved and closes the screen; leaving with an unsaved change asks first.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteActivityTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = testsupport.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as FanApplication).generatedComponent() as FanComponent
    private val artis get() = component.artiRepositoryImplProvider.get() as ArtiRepository
    private val cache get() = component.apiCacheDataSourceProvider.get() as ApiCacheDataSource

    @Before
    fun signIn() = runBlocking {
        (component.authRepositoryImplProvider.get() as AuthRepository)
            .signUp("oldfav-${UUID.randomUUID()}@example.com", "secret-1", UUID.randomUUID().toString(), "fan", true, "", 2000)
        server.stars["star-1"] = "Cy"
        server.stars["star-2"] = "Ana"
        server.stars["star-3"] = "Bo"
        artis.addFavoriteArti("star-1")
        cache.clearFriends()
    }


    @Test
    fun theArtistsLoadChosenFirstAndASavedChangeReachesTheServer() {
        val activity = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        val viewModel = activity.viewModel()
        idleUntil { viewModel.uiState.value.stars.size == 3 }

        assertEquals(listOf("star-1", "star-2", "star-3"), viewModel.uiState.value.stars.map { it.id })
        assertEquals(1, viewModel.uiState.value.selectedCount)

        viewModel.itemClicked("star-3")
        idleUntil { viewModel.uiState.value.selectedCount == 2 }
        viewModel.saveClicked()
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        cache.clearFriends()
        assertEquals(setOf("star-1", "star-3"), runBlocking { artis.getFriends() }.favoriteStars.map { it.arti.id }.toSet())
    }

    @Test
    fun backWithAnUnsavedChangeAsksBeforeLeaving() {
        val activity = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        val viewModel = activity.viewModel()
        idleUntil { viewModel.uiState.value.stars.size == 3 }

        viewModel.itemClicked("star-2")
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { viewModel.showExitDialog.value }
        assertTrue(viewModel.showExitDialog.value)
        assertFalse(activity.isFinishing)

        viewModel.onDialogExitClicked()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}

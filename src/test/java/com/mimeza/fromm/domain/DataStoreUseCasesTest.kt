/*
 * Runs the DataStore-backed fan use cases against DataStoreRepositoryImpl on a real preferences
 * DataStore file in a JUnit temporary folder. Each use case is invoked and its flow is collected
 * to completion with toList. The test then checks both how many Units the flow emitted and the
 * flag or value it left in the repository. The DataStore runs on its own IO scope, which is
 * cancelled after each test.
 */
package com.mimeza.fromm.domain

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl
import com.mimeza.fromm.domain.fan.usecase.ArtiThemeIdValue
import com.mimeza.fromm.domain.fan.usecase.CurrentArtiThemeIdInvokeLambda
import com.mimeza.fromm.domain.fan.usecase.RemoveCurrentArtiThemeUseCase
import com.mimeza.fromm.domain.fan.usecase.SaveCurrentThemeIdRequest
import com.mimeza.fromm.domain.fan.usecase.SaveCurrentThemeIdUseCase
import com.mimeza.fromm.domain.fan.usecase.SetBatteryGuideShownUseCase
import com.mimeza.fromm.domain.fan.usecase.UpdatedIsEditedFavoriteStarUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.saveMarketingAdExpiryTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The fan use cases that keep their flags in the preferences DataStore, over the real
 * DataStoreRepositoryImpl and a DataStore file in a temporary folder. Under Robolectric: the
 * DataStore's Android file moves read the platform's version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStoreUseCasesTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * lazy defers building the DataStore until a test first touches it, by which time the
     * TemporaryFolder rule has created the folder; the file is created and then deleted so
     * DataStore starts with no data at a path ending in preferences_pb.
     */
    private val repository by lazy {
        DataStoreRepositoryImpl(
            PreferenceDataStoreFactory.create(scope = scope) { folder.newFile("fan.preferences_pb").apply { delete() } }
        )
    }

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun favouriteStarEditFlagIsSetOnceAndEachRunEmitsOnce() = runBlocking {
        assertFalse(repository.getIsEditedFavoriteStar())
        // toList collects until the flow completes: exactly one Unit, with the flag set
        // afterwards.
        assertEquals(listOf(Unit), UpdatedIsEditedFavoriteStarUseCase(repository)().toList())
        assertTrue(repository.getIsEditedFavoriteStar())
        // A second run finds the flag set and still emits once.
        assertEquals(listOf(Unit), UpdatedIsEditedFavoriteStarUseCase(repository)().toList())
        assertTrue(repository.getIsEditedFavoriteStar())
    }

    @Test
    fun batteryGuideFlagIsStoredWithoutEmitting() = runBlocking {
        assertFalse(repository.getIsShowBatteryGuide().first())
        assertEquals(emptyList<Unit>(), SetBatteryGuideShownUseCase(repository)().toList())
        assertTrue(repository.getIsShowBatteryGuide().first())
    }

    @Test
    fun marketingAdExpiresThirtyDaysFromNow() = runBlocking {
        // 0 means no expiry has been saved yet.
        assertEquals(0L, repository.getMarketingAdExpiryTime())
        val before = System.currentTimeMillis()
        saveMarketingAdExpiryTime(repository)
        val after = System.currentTimeMillis()
        val thirtyDays = TimeUnit.DAYS.toMillis(30)
        val expiry = repository.getMarketingAdExpiryTime()
        // The expiry is taken from the clock during the call, so it must fall between the before
        // and after readings, each plus 30 days.
        assertTrue(expiry in (before + thirtyDays)..(after + thirtyDays))
    }

    @Test
    fun currentThemeIdIsSavedReadBackAndRemoved() = runBlocking {
        // Collects the theme id flow with a FlowCollector that keeps the last value; null would
        // mean nothing was emitted.
        val read = suspend {
            var value: ArtiThemeIdValue? = null
            CurrentArtiThemeIdInvokeLambda(repository)(FlowCollector { value = it })
            value
        }
        // An unset theme id reads back as an empty id rather than as no value.
        assertEquals(ArtiThemeIdValue(""), read())
        assertEquals(listOf(Unit), SaveCurrentThemeIdUseCase(repository)(SaveCurrentThemeIdRequest("theme-7")).toList())
        assertEquals(ArtiThemeIdValue("theme-7"), read())
        // Removing completes without emitting and leaves an empty id.
        assertEquals(emptyList<Unit>(), RemoveCurrentArtiThemeUseCase(repository)().toList())
        assertEquals(ArtiThemeIdValue(""), read())
    }
}

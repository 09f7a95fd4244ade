/*
 * Checks CommonRepositoryImpl's skipped-version handling against the backend replacement.
 * fetchAndActivateConfig puts the backend's fan latest version into the API cache's config.
 * updateSkippedVersion records that version as skipped, and isLatestVersionSkipped compares the
 * two. The repository gets its own preference files and a persistent store named global, with a
 * HeaderInterceptor on the shared token storage.
 */
package com.mimeza.fromm.data.repositories.subscription

import testsupport.BackendTest
import android.app.Application
import android.content.Context
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** CommonRepositoryImpl over the app's Retrofit client, the backend replacement and the fan DataStores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonRepositoryImplTest : BackendTest("common_test") {
    init {
        // No config at start, so the first updateSkippedVersion has no latest version to record.
        cache.config = null
    }

    private val repository = CommonRepositoryImpl(
        RetrofitFactory.buildApiService<AppApiService>(server.url(), listOf(HeaderInterceptor(tokenStorage, "1.0"))),
        FanDataStoreModule.provideSessionPreferencesDataSource(
            context.getSharedPreferences("common_test", Context.MODE_PRIVATE),
            context.getSharedPreferences("common_test_encrypted", Context.MODE_PRIVATE),
            FanDataStoreModule.provideSessionDataStore(context),
        ),
        FanDataStoreModule.providePersistentPreferencesDataSource(FanDataStoreModule.providePersistentDataStore(context), "global"),
        cache,
        tokenStorage,
    )

    @Test
    fun aSkippedVersionStaysSkippedUntilTheBackendServesANewerOne() = runBlocking {
        // Without a fetched config there is nothing to skip.
        repository.updateSkippedVersion()
        assertFalse(repository.isLatestVersionSkipped())

        // The backend replacement's latest version for the fan app, which becomes
        // cache.config.fanLatestVersion after a fetch.
        server.latestVersion["fan"] = "2.1.0"
        repository.fetchAndActivateConfig(false)
        assertEquals("2.1.0", cache.config?.fanLatestVersion)
        // A freshly fetched version is not skipped until updateSkippedVersion runs.
        assertFalse(repository.isLatestVersionSkipped())
        repository.updateSkippedVersion()
        assertTrue(repository.isLatestVersionSkipped())

        server.latestVersion["fan"] = "2.2.0"
        repository.fetchAndActivateConfig(false)
        // The skip recorded for 2.1.0 does not carry over to the newer 2.2.0.
        assertFalse(repository.isLatestVersionSkipped())
    }
}

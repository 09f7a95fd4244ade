/*
 * Builds the login check and the China-optimization lookup from real data sources behind an API
 * address that nothing here calls. Session and persistent preferences live in DataStore files in a
 * temporary folder, and each persistent store is made for a named region. One test shows that the
 * login answer follows whether a LocalAuthDataModel is stored in the session. The other shows each
 * region's default and how the fan's stored choice overrides it.
 */
package com.mimeza.fromm.domain.push

import testsupport.fanDbDataSource
import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.mimeza.fromm.data.datasource.datastore.FanPersistentPreferenceDataSource
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.model.LocalAuthDataModel
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.CommonRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.auth.CheckLoginUseCase
import com.mimeza.fromm.domain.fan.usecases.common.GetIsChinaOptimizationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The push layer's checks: a stored session lets pushes through; the China setting picks MQTT push at boot. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushUseCasesTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Runs every DataStore made here; tearDown cancels it after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // Nothing here calls the backend; the services only need an address.
    private val url = "http://127.0.0.1:9/"
    /**
     * lazy defers building the service until a test first uses it.
     */
    private val appApi by lazy { RetrofitFactory.buildApiService<AppApiService>(url, emptyList()) }
    /**
     * Built on first use inside a test, after the TemporaryFolder rule has set up its directory.
     * Every repository built in that test shares this one session.
     */
    private val session by lazy {
        FanSessionPreferenceDataSource(
            context.getSharedPreferences("push_test", Context.MODE_PRIVATE),
            context.getSharedPreferences("push_test_encrypted", Context.MODE_PRIVATE),
            PreferenceDataStoreFactory.create(scope = scope) { folder.newFile("session.preferences_pb").apply { delete() } },
        )
    }

    /**
     * Each call makes a new store in its own file named after the region, so the china and global
     * stores share no state. The region is also handed to the module, and the test below shows it
     * fixes the default.
     */
    private fun persistent(region: String) = FanDataStoreModule.providePersistentPreferencesDataSource(
        PreferenceDataStoreFactory.create(scope = scope) { folder.newFile("$region.preferences_pb").apply { delete() } },
        region,
    )

    /**
     * Each repository gets its own cache and token storage but shares appApi and the session.
     */
    private fun commonRepository(persistent: FanPersistentPreferenceDataSource) =
        CommonRepositoryImpl(appApi, session, persistent, ApiCacheDataSource(), TokenStorage())

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun loggedInOnlyWithAStoredSession() {
        // The database backs the fan data source that the auth repository needs.
        val database = DatabaseModule.provideAppDatabase(context)
        val checkLogin = CheckLoginUseCase(
            AuthRepositoryImpl(
                RetrofitFactory.buildApiService<AuthApiService>(url, emptyList()),
                appApi,
                session,
                TokenStorage(),
                ApiCacheDataSource(),
                fanDbDataSource(database),
            )
        )
        // With nothing stored in the session, the check answers false.
        assertFalse(checkLogin.isLoggedIn())

        // Storing the auth model is the only change between the two checks.
        session.setLocalAuth(
            LocalAuthDataModel(
                LocalAuthDataModel.User("access", "refresh", 3_600_000L, System.currentTimeMillis(), "FAN"),
                LocalAuthDataModel.Resource("signature", "policy", "key", "cdn.example"),
            )
        )
        assertTrue(checkLogin.isLoggedIn())
    }

    @Test
    fun chinaOptimizationFollowsTheRegionUntilTheFanChoosesIt() = runBlocking {
        // The china store, with no stored choice, reports the optimization on.
        assertTrue(GetIsChinaOptimizationUseCase(commonRepository(persistent("china")))().isChinaOptimizationEnabled)

        val global = persistent("global")
        val useCase = GetIsChinaOptimizationUseCase(commonRepository(global))
        // The global store, with no stored choice, reports it off.
        assertFalse(useCase().isChinaOptimizationEnabled)
        // The fan's stored choice wins over the region.
        global.setChinaOptimizationEnabled(true)
        assertTrue(useCase().isChinaOptimizationEnabled)
    }
}

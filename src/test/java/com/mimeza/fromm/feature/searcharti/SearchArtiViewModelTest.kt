package com.mimeza.fromm.feature.searcharti

import testsupport.fanDbDataSource
import android.app.Application
import android.content.Context
import android.os.Looper
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.subscription.ArtiRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.arti.GetSearchArtisUseCase
import com.mimeza.fromm.feature.fan.searcharti.SearchArtiViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

/** The artist search view model over ArtiRepositoryImpl and the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchArtiViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val cache = ApiCacheDataSource()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors)
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("search_test_encrypted", Context.MODE_PRIVATE),
        FanDataStoreModule.provideSessionDataStore(context),
    )
    private val repository = ArtiRepositoryImpl(preferences, cache, appApi)
    private val viewModel = SearchArtiViewModel(GetSearchArtisUseCase(repository))
    private val effects = mutableListOf<MviEffect>()
    private val scope = CoroutineScope(Dispatchers.Main.immediate).also { s -> s.launch { viewModel.effects.collect { effects += it } } }

    @Before
    fun signIn() = runBlocking {
        val database = DatabaseModule.provideAppDatabase(context)
        val auth = AuthRepositoryImpl(RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors), appApi,
            preferences, tokenStorage, cache, fanDbDataSource(database))
        val deviceId = UUID.randomUUID().toString()
        auth.signUp("search@example.com", "secret-1", deviceId, "fan", true, "", 2000)
        auth.signIn("search@example.com", "secret-1", deviceId, false)
        server.stars["star-1"] = "Ana"
        server.stars["star-2"] = "Bo"
        server.stars["star-3"] = "Cy"
        Unit
    }

    @After
    fun stop() {
        scope.cancel()
        server.stop()
        cache.clearFriends()
        cache.starDataModels = null
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theArtistsLoadAndAClickLogsThenOpensTheProfile() {
        viewModel.handleAction(SearchArtiAction.Init)
        idleUntil { !viewModel.state.value.loading }
        assertEquals(listOf("star-1", "star-2", "star-3"), viewModel.state.value.artis.map { it.id }.sorted())

        val bo = viewModel.state.value.artis.first { it.id == "star-2" }
        viewModel.handleAction(SearchArtiAction.ClickItem(bo))
        idleUntil { effects.size == 2 }
        assertEquals(listOf(SearchArtiEffect.ClickSection(bo), SearchArtiEffect.OpenProfile("star-2")), effects)
    }
}

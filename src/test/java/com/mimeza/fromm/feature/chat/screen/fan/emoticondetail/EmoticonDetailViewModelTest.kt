package com.mimeza.fromm.feature.chat.screen.fan.emoticondetail

import testsupport.artiDbDataSource
import android.app.Application
import android.content.Context
import android.os.Looper
import app.chat.model.EmoticonPack
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.datasource.db.DaoModule
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.chat.EmoticonRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
import com.mimeza.fromm.domain.chat.usecases.ChatMediaUseCase
import com.mimeza.fromm.feature.chat.handler.DownloadEmoticonHandlerImpl
import com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailViewModel.EmoticonDetailIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.fanDbDataSource
import java.util.UUID

/** A chat room's emoticon pack: its emoticons from the backend replacement; a pack still to buy opens its store page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmoticonDetailViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val cache = ApiCacheDataSource()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors)
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("emoticon_detail_test_encrypted", Context.MODE_PRIVATE),
        FanDataStoreModule.provideSessionDataStore(context),
    )
    private val fanDb = fanDbDataSource(DatabaseModule.provideAppDatabase(context))
    private val artiDb = DatabaseModule.provideArtiAppDatabase(context).let {
        artiDbDataSource(it)
    }
    private val emoticons = EmoticonRepositoryImpl(cache, fanDb, artiDb, appApi)

    @After
    fun stop() {
        server.stop()
        cache.userLevel = null
        cache.fanProfileDataModel = null
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aPackToBuyShowsItsEmoticonsAndItsButtonOpensTheStorePage() {
        runBlocking {
            AuthRepositoryImpl(RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors), appApi,
                preferences, tokenStorage, cache, fanDb).run {
                val deviceId = UUID.randomUUID().toString()
                signUp("emo@example.com", "secret-1", deviceId, "fan", true, "", 2000)
                signIn("emo@example.com", "secret-1", deviceId, false)
            }
        }
        server.sellPack("host-star-1", BackendServer.StorePack(
            BackendServer.OwnedPack("pack-1", "Waves", "purchase_common", null, false),
            downloadable = false, storeUrl = "https://store.example/pack-1", images = listOf("https://cdn/a.webp", "https://cdn/b.webp"),
        ))
        val viewModel = EmoticonDetailViewModel(emoticons, ChatMediaUseCase(DownloadEmoticonHandlerImpl(context), emoticons))
        val effects = mutableListOf<MviEffect>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.effects.collect { effects += it } }
        fun state() = viewModel.state.value as EmoticonDetailState

        viewModel.action(EmoticonDetailIntent.ApiClient("host-star-1", "pack-1"))
        await { state().emoticon != null }
        val emoticon = state().emoticon!!
        assertEquals("Waves", emoticon.pack.titleName)
        assertEquals(EmoticonPack.PurchaseState.NEED_PURCHASE, emoticon.pack.purchaseState)
        assertEquals(listOf("https://cdn/a.webp", "https://cdn/b.webp"), emoticon.items.map { it.image })

        viewModel.action(EmoticonDetailIntent.SelectEmoticon(emoticon.items[1].id))
        await { state().selectedItemId != null }
        assertEquals("pack-1-1", state().selectedItemId)

        viewModel.action(EmoticonDetailIntent.OnClickPack)
        await { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(EmoticonDetailViewModel.Effect.OpenStore("https://store.example/pack-1")), effects)
    }
}

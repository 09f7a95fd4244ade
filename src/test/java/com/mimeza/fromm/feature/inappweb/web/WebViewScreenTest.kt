package com.mimeza.fromm.feature.inappweb.web

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.webkit.CookieManager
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
import com.mimeza.fromm.data.repositories.inappweb.FeedBoardRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.fanDbDataSource
import java.util.UUID

/** The web view screen over its view model as the component builds it (ScreenFactory id 57), with a signed-in session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val auth = AuthRepositoryImpl(
        RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors),
        RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors),
        FanDataStoreModule.provideSessionPreferencesDataSource(
            FanDataStoreModule.providePreferences(context),
            context.getSharedPreferences("web_view_test_encrypted", Context.MODE_PRIVATE),
            FanDataStoreModule.provideSessionDataStore(context),
        ),
        tokenStorage, ApiCacheDataSource(), fanDbDataSource(DatabaseModule.provideAppDatabase(context)),
    )

    @After
    fun stop() = server.stop()

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun View.findWebView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }

    @Test
    fun theScreenLoadsThePageWithTheSessionCookiesAndAnErrorOffersAReloadOfTheSamePage() {
        runBlocking {
            val deviceId = UUID.randomUUID().toString()
            auth.signUp("web@example.com", "secret-1", deviceId, "fan", true, "", 2000)
            auth.signIn("web@example.com", "secret-1", deviceId, false)
        }
        val viewModel = WebViewViewModel(FeedBoardRepositoryImpl(auth))
        val effects = mutableListOf<MviEffect>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.effects.collect { effects += it } }
        val url = "https://pages.example.com/notice/3"

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { WebViewScreen(url, viewModel) }
        await { activity.window.decorView.findWebView()?.let { shadowOf(it).lastLoadedUrl } != null }
        val webView = activity.window.decorView.findWebView()!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val cookies = CookieManager.getInstance().getCookie(url)
        assertTrue(cookies, cookies.contains("accessToken=${auth.getAccessToken()}"))
        assertTrue(cookies, cookies.contains("isFanApp=true"))

        viewModel.action(WebError)
        await { (viewModel.state.value as WebViewState).showError }
        viewModel.action(Reload)
        await { effects.size == 2 }
        assertEquals(effects[0], effects[1])
        assertEquals(url, (effects[1] as LoadUrl).url)
    }
}

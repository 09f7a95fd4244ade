/*
 * Drives the channel tab end to end: each test signs up a new fan, builds HomeActivity, switches
 * the bottom bar to the my-promotions item and waits until the tab's web view has recorded a
 * loaded URL. One test then checks that URL and that the fan's stored access token was set as a
 * cookie for it. The other passes a main-frame host-lookup error to the web view's client and
 * checks that the error layout appears and that its button loads the page again.
 */
package com.mimeza.fromm.fan.ui.home

import testsupport.AppTest
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.UUID
import testsupport.closeScreens
import testsupport.idleUntil

/**
 * The older home's channel tab as the program reaches it (home_graph's destination on the bottom
 * bar's my-promotions item, its view model from ScreenFactory, its injection through the activity
 * component) for a fan signed up on the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class HomeChannelTabTest : AppTest() {
    /**
     * Each activity controller a test builds is added here, so that closeScreens receives all of
     * them after every test.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /** Signs a new fan up and opens the home on its channel tab; returns the tab's web view. */
    private fun openChannelTab(): WebView {
        // A random UUID in the address gives each test its own fan account.
        signUpFan("channel-${UUID.randomUUID()}@example.com")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().also { screens += it }.get()
        // Setting selectedItemId goes through the bottom bar's item handling, as a tap would,
        // instead of navigating directly.
        activity.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_my_promotions
        val root = activity.window.decorView
        // The web view is looked up on the decor view with a null-safe call because the tab may
        // not exist yet. The wait ends only once Robolectric's shadow has recorded a load, so
        // callers can read lastLoadedUrl at once.
        idleUntil { root.findViewById<WebView>(R.id.channel_web_view)?.let { shadowOf(it).lastLoadedUrl } != null }
        return root.requireViewById(R.id.channel_web_view)
    }

    @Test
    fun theChannelTabLoadsTheChannelPageWithTheFansTokenInItsCookies() {
        val webView = openChannelTab()

        // The channel site of the build's environment in the device language.
        assertEquals("https://channel.fanchat.example/en", shadowOf(webView).lastLoadedUrl)
        // The token comes from the token storage that the sign-up filled.
        val token = (app as FanApplication).tokenStorage.accessToken
        // Requiring a non-empty token keeps the cookie check below from passing on a bare
        // "accessToken=".
        assertTrue(token.isNotEmpty())
        val cookies = CookieManager.getInstance().getCookie("https://channel.fanchat.example/en")
        // The cookie string is passed as the assertion message, so a failure prints every cookie
        // that was set.
        assertTrue(cookies, cookies.contains("accessToken=$token"))
    }

    @Test
    fun aFailedPageShowsTheErrorViewWhoseButtonLoadsThePageAgain() {
        val webView = openChannelTab()
        val root = webView.rootView
        val errorView = root.requireViewById<View>(R.id.channel_layout)
        assertEquals(View.GONE, errorView.visibility)

        // A hand-built main-frame GET request for the channel URL, against which the error below
        // is reported.
        val mainFrame = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("https://channel.fanchat.example/en")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A host-lookup failure, which is the error code WebView uses when the host name does not
        // resolve.
        val hostLookup = object : android.webkit.WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
        }
        // The tab's client is called directly because Robolectric's WebView loads nothing and so
        // never fails by itself.
        shadowOf(webView).webViewClient.onReceivedError(webView, mainFrame, hostLookup)
        assertEquals(View.VISIBLE, errorView.visibility)

        // Overwriting lastLoadedUrl lets the wait below see the retry. Otherwise it would already
        // hold the channel URL, and the check would pass even if the button did nothing.
        webView.loadUrl("about:blank")
        root.requireViewById<View>(R.id.channel_button).performClick()
        idleUntil { shadowOf(webView).lastLoadedUrl != "about:blank" }
        // After the retry the error layout is hidden again, and the channel URL is the last one
        // loaded.
        assertEquals(View.GONE, errorView.visibility)
        assertEquals("https://channel.fanchat.example/en", shadowOf(webView).lastLoadedUrl)
    }
}

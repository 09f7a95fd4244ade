package com.mimeza.fromm.feature.inappweb

import testsupport.AppTest
import testsupport.closeScreens
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.mimeza.fromm.core.platform.web.CommonWebView
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileActivity
import com.mimeza.fromm.core.platform.web.JsBridge
import com.mimeza.fromm.feature.live.LiveActivity
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import param.BroadcastLiveParam
import param.LiveParam
import param.PlaybackLiveParam

/**
 * The in-app browser as the program opens it (InAppWebFeature's "url" extra), under the app's own
 * Application and component: the page loads, and coming back from a deep link reloads it once; the
 * page's live actions open the live screen; a page's app link opens through the app and its title is
 * the screen's.
 */
@RunWith(RobolectricTestRunner::class)
class InAppBrowserActivityTest : AppTest() {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    private fun View.findWebView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }

    private fun open(url: String) = Robolectric.buildActivity(
        InAppBrowserActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity::class.java).putExtra("url", url),
    ).setup().also { screens += it }

    @Test
    fun thePageLoadsAndReturningFromADeepLinkReloadsItOnce() {
        val url = "https://pages.example.com/board/7"
        val controller = open(url)
        shadowOf(Looper.getMainLooper()).idle()
        val webView = controller.get().window.decorView.findWebView()!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        controller.get().reloadOnStart = true
        controller.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(webView).reloadInvocations)
        // The flag is spent: a second return does not reload again.
        controller.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun aPagesAppLinkOpensThroughTheAppAndReloadsOnReturnAndItsTitleIsTheScreens() {
        val controller = open("https://pages.example.com/board/7")
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val webView = activity.window.decorView.findWebView()!!
        // The web view reports the loaded page's title, then the fan taps the page's profile link.
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "Board 7")
        assertEquals("Board 7", activity.title)
        val link = "fromm://profile?starId=star-1"
        val tap = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link); override fun isForMainFrame() = true; override fun isRedirect() = false
            override fun hasGesture() = true; override fun getMethod() = "GET"; override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, tap))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to link, opened.action to opened.dataString)
        // The link lands on the artist's profile (its manifest filter), which reads the star from it.
        val profile = activity.packageManager.resolveActivity(opened, 0)!!.activityInfo.name
        assertEquals(ArtiProfileActivity::class.java.name, profile)
        controller.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun thePagesLiveActionsOpenThePlaybackOfARoomAndTheBroadcastOfANewOne() {
        val activity = open("https://pages.example.com/channel/3").get()
        shadowOf(Looper.getMainLooper()).idle()
        // The page calls window.Fromm from its own thread, as a page script does.
        val bridge = JsBridge(activity.window.decorView.findWebView() as CommonWebView)
        fun started(): LiveParam? = shadowOf(activity).nextStartedActivity?.let {
            assertEquals(LiveActivity::class.java.name, it.component?.className)
            it.getParcelableExtra("live_param", LiveParam::class.java)
        }

        Thread { bridge.joinLiveRoom("channel-3", "room-9", "", "/channel/3") }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaybackLiveParam("", "", "", "room-9"), started())

        Thread { bridge.createLiveRoom("channel-3", "", "Aria", true, false, "[\"channel\"]", null) }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        // The new live's default title names its host.
        val broadcast = started() as BroadcastLiveParam
        assertEquals(BroadcastLiveParam("", "", broadcast.title, false, false, listOf("channel"), ""), broadcast)
        assertTrue(broadcast.title, "Aria" in broadcast.title)
    }
}

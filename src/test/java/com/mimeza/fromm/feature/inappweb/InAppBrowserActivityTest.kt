package com.mimeza.fromm.feature.inappweb

import testsupport.AppTest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.mimeza.fromm.core.platform.web.CommonWebView
import com.mimeza.fromm.core.platform.web.JsBridge
import com.mimeza.fromm.feature.live.LiveActivity
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import param.BroadcastLiveParam
import param.LiveParam
import param.PlaybackLiveParam

/**
 * The in-app browser as the program opens it (InAppWebFeature's "url" extra), under the app's own
 * Application and component: the page loads, and coming back from a deep link reloads it once; the
 * page's live actions open the live screen.
 */
@RunWith(RobolectricTestRunner::class)
class InAppBrowserActivityTest : AppTest() {
    private fun View.findWebView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }

    private fun open(url: String) = Robolectric.buildActivity(
        InAppBrowserActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity::class.java).putExtra("url", url),
    ).setup()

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

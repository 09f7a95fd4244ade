package com.mimeza.fromm.feature.inappweb

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import backend.BackendServer
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The in-app browser as the program opens it (InAppWebFeature's "url" extra), under the app's own
 * Application and component: the page loads, and coming back from a deep link reloads it once.
 */
@RunWith(RobolectricTestRunner::class)
class InAppBrowserActivityTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = testsupport.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }

    private fun View.findWebView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }

    @Test
    fun thePageLoadsAndReturningFromADeepLinkReloadsItOnce() {
        val url = "https://pages.example.com/board/7"
        val intent = Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity::class.java).putExtra("url", url)
        val controller = Robolectric.buildActivity(InAppBrowserActivity::class.java, intent).setup()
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
}

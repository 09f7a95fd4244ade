package com.mimeza.fromm.feature.inappweb

import android.app.Application
import android.os.Looper
import com.mimeza.fromm.core.platform.web.JsBridge
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppBrowserViewModelTest {
    private val viewModel = InAppBrowserViewModel(RuntimeEnvironment.getApplication())

    @Test
    fun aPageAskingTheBridgeToOpenALinkInAppGetsItInTheBrowsersOwnWebView() {
        val url = "https://example.com/board/7"
        JsBridge(viewModel.webView).openInAppBrowser(url)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(url, shadowOf(viewModel.webView).lastLoadedUrl)
    }

    @Test
    fun aBlankUrlLoadsNothing() {
        viewModel.load(" ")
        assertNull(shadowOf(viewModel.webView).lastLoadedUrl)
    }
}

/*
 * Drives InAppBrowserViewModel's web view directly under Robolectric with a plain Application. A
 * bridge call and a direct load decide what the view loads. handleBrowserViewEvent turns browser
 * events into javascript: calls, and the test reads their text and callbacks back from the web
 * view's shadow. The orientation test also builds a bare Activity and adds it to screens, so close
 * shuts it after the test.
 */
package com.mimeza.fromm.feature.inappweb

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Looper
import com.mimeza.fromm.core.platform.web.JsBridge
import app.feed.FanBoard
import com.mimeza.fromm.feature.inappweb.browser.EditPost
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserViewModel
import com.mimeza.fromm.feature.inappweb.browser.Post
import com.mimeza.fromm.feature.inappweb.browser.QueryVideoDimension
import com.mimeza.fromm.feature.inappweb.browser.handleBrowserViewEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.closeScreens

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppBrowserViewModelTest {
    /**
     * Built from the Robolectric application when the test instance is made; JUnit makes a new
     * instance per test, so no loaded URL or evaluated script carries over between tests.
     */
    private val viewModel = InAppBrowserViewModel(RuntimeEnvironment.getApplication())
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    @Test
    fun aPageAskingTheBridgeToOpenALinkInAppGetsItInTheBrowsersOwnWebView() {
        val url = "https://example.com/board/7"
        // The main looper is idled before the check, so a load the bridge hands to the main thread
        // has run by then.
        JsBridge(viewModel.webView).openInAppBrowser(url)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(url, shadowOf(viewModel.webView).lastLoadedUrl)
    }

    @Test
    fun aBlankUrlLoadsNothing() {
        // A single space counts as blank, so nothing is loaded and the shadow's lastLoadedUrl
        // stays null instead of holding the space.
        viewModel.load(" ")
        assertNull(shadowOf(viewModel.webView).lastLoadedUrl)
    }

    @Test
    fun aSavedPostRefreshesThePageWithItsArgumentsInTheScriptsOrderAndNoBoardIsUndefined() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Worked example: board id 5, post 12, the text new "text" and one image land in the
        // script's order (board kind, post id, escaped text, an empty string, board id, image
        // list), with the text's inner quotes escaped.
        handleBrowserViewEvent(EditPost(FanBoard(5), 12, "new \"text\"", listOf("img.png")), viewModel, context)
        assertEquals(
            "javascript:refreshEditPost(\"fan\", 12, \"new \\\"text\\\"\", \"\", 5, [\"img.png\"])",
            shadowOf(viewModel.webView).lastEvaluatedJavascript,
        )
        // A FanBoard with no id writes the bare word undefined where the board number goes, not
        // null or a quoted string.
        handleBrowserViewEvent(Post(FanBoard(null)), viewModel, context)
        assertEquals("javascript:refreshPost(\"fan\", undefined)", shadowOf(viewModel.webView).lastEvaluatedJavascript)
    }

    @Test
    fun aLandscapeVideoTurnsTheBrowserToLandscapeAndAPortraitOneLeavesIt() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        // The query evaluates getVideoDimension() and passes the page's answer to a callback,
        // which the test then feeds by hand.
        handleBrowserViewEvent(QueryVideoDimension, viewModel, activity)
        assertEquals("javascript:getVideoDimension()", shadowOf(viewModel.webView).lastEvaluatedJavascript)
        val answer = shadowOf(viewModel.webView).lastEvaluatedJavascriptCallback
        // 720 wide by 1280 high is taller than wide, so the orientation stays unspecified; 1920 by
        // 1080 below is wider than tall and turns the activity to landscape.
        answer.onReceiveValue("{\"width\":720,\"height\":1280}")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
        answer.onReceiveValue("{\"width\":1920,\"height\":1080}")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
    }
}

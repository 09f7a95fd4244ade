/*
 * Drives the media detail composable inside a bare Robolectric activity and checks it only through
 * its semantics tree. open builds and sets up an activity and records its controller so the @After
 * hook closes it. It then sets the content with a request whose download flag the test chooses,
 * and waits until the node tagged as the image exists. The tests find nodes by test tag, invoke
 * their click actions directly, and read the shadow DownloadManager's requests and the screen's
 * texts. The download test depends on order: request 0 must exist before its status can be set to
 * running for the second tap.
 */
package com.mimeza.fromm.feature.mediadetail

import testsupport.closeScreens
import testsupport.idleUntil
import testsupport.screenTexts
import testsupport.semanticsNodes
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import model.MediaDetailRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The media detail screen (as the artist profile's "image" destination shows it): the media with
 * its download button; a download is handed to the download manager and the snack bar says so,
 * and a second tap while the first still runs is not enqueued again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaDetailScreenTest {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /**
     * Walks the activity's whole semantics tree and keeps the nodes whose test tag equals tag
     * exactly; an empty list means the element is not on screen, which the no-download test relies
     * on.
     */
    private fun tagged(activity: ComponentActivity, tag: String) =
        activity.semanticsNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun open(downloadable: Boolean): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        activity.setContent {
            MediaDetailFeatureImpl().MediaDetailScreen(
                MediaDetailRequest("https://cdn.example/star/photo.jpg", downloadable, true),
            ) {}
        }
        // setContent composes asynchronously, so open waits for the image node; without this wait
        // a test could look for the download tag before the first composition.
        idleUntil { tagged(activity, "media-detail:image").isNotEmpty() }
        return activity
    }

    @Test
    fun downloadIsEnqueuedOnceAndTheSnackBarSaysSo() {
        val activity = open(downloadable = true)
        val manager = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // single() fails the test if the tag is missing or appears twice; the click lambda is
        // invoked directly rather than through a touch event.
        tagged(activity, "media-detail:download").single().config[SemanticsActions.OnClick].action!!()
        val complete = activity.getString(R.string.msg_download_complete)
        idleUntil { complete in activity.screenTexts() }
        assertTrue(complete in activity.screenTexts())
        assertEquals(1, manager.requestCount)
        // Request 0 is the only enqueued request, and its URI must be the request's media URL
        // unchanged.
        assertEquals("https://cdn.example/star/photo.jpg", shadowOf(manager.getRequest(0)).uri.toString())

        // The first download still runs: a second tap says so and enqueues nothing.
        shadowOf(manager.getRequest(0)).setStatus(DownloadManager.STATUS_RUNNING)
        // The same tap as before, now with request 0 reported as running.
        tagged(activity, "media-detail:download").single().config[SemanticsActions.OnClick].action!!()
        val inProgress = activity.getString(R.string.msg_download_in_progress)
        idleUntil { inProgress in activity.screenTexts() }
        assertTrue(inProgress in activity.screenTexts())
        // Still one request: the second tap added nothing to the download manager.
        assertEquals(1, manager.requestCount)
    }

    @Test
    fun mediaThatMayNotBeDownloadedHasNoDownloadButton() {
        val activity = open(downloadable = false)
        assertTrue(tagged(activity, "media-detail:download").isEmpty())
    }
}

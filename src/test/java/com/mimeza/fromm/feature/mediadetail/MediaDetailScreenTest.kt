package com.mimeza.fromm.feature.mediadetail

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import model.MediaDetailRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.composeRoot

/**
 * The media detail screen (as the artist profile's "image" destination shows it): the media with
 * its download button; a download is handed to the download manager and the snack bar says so,
 * and a second tap while the first still runs is not enqueued again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaDetailScreenTest {

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun nodes(activity: ComponentActivity) =
        composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()

    private fun tagged(activity: ComponentActivity, tag: String) =
        nodes(activity).filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun texts(activity: ComponentActivity) =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun framesUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }

    private fun open(downloadable: Boolean): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MediaDetailFeatureImpl().MediaDetailScreen(
                MediaDetailRequest("https://cdn.example/star/photo.jpg", downloadable, true),
            ) {}
        }
        framesUntil { tagged(activity, "media-detail:image").isNotEmpty() }
        return activity
    }

    @Test
    fun downloadIsEnqueuedOnceAndTheSnackBarSaysSo() {
        val activity = open(downloadable = true)
        val manager = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        tagged(activity, "media-detail:download").single().config[SemanticsActions.OnClick].action!!()
        val complete = activity.getString(R.string.msg_download_complete)
        framesUntil { complete in texts(activity) }
        assertTrue(complete in texts(activity))
        assertEquals(1, manager.requestCount)
        assertEquals("https://cdn.example/star/photo.jpg", shadowOf(manager.getRequest(0)).uri.toString())

        // The first download still runs: a second tap says so and enqueues nothing.
        shadowOf(manager.getRequest(0)).setStatus(DownloadManager.STATUS_RUNNING)
        tagged(activity, "media-detail:download").single().config[SemanticsActions.OnClick].action!!()
        val inProgress = activity.getString(R.string.msg_download_in_progress)
        framesUntil { inProgress in texts(activity) }
        assertTrue(inProgress in texts(activity))
        assertEquals(1, manager.requestCount)
    }

    @Test
    fun mediaThatMayNotBeDownloadedHasNoDownloadButton() {
        val activity = open(downloadable = false)
        assertTrue(tagged(activity, "media-detail:download").isEmpty())
    }
}

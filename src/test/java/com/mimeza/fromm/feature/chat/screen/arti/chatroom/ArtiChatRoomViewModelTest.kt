/*
 * Runs ArtiChatRoomViewModel over the real chat use cases, the message repository, the upload
 * repository and ImageManager, with BackendTest's backend replacement as the server side. Each
 * test seeds the server first, then sends Enter with the host and room ids and waits on uiState
 * until the room's messages arrive. Only then does it send the action under test, checking both
 * the emitted state and what the server stored.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import testsupport.BackendTest
import testsupport.awaitValue
import android.app.Application
import app.chat.model.Text
import com.mimeza.fromm.domain.chat.usecases.GetChatRoomUseCase
import com.mimeza.fromm.core.platform.media.ImageManager
import com.mimeza.fromm.data.repositories.media.UploadRepositoryImpl
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import app.media.VideoFile
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import com.mimeza.fromm.domain.chat.usecases.GetMessagesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The artist's chat room over the real use cases and repositories, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArtiChatRoomViewModelTest : BackendTest("arti_room_test") {
    private lateinit var vm: ArtiChatRoomViewModel
    private lateinit var artistId: String

    @Before
    fun signInAsArtist() {
        // The artist role is granted inside the sign-up block, and the id it returns names the
        // room: the host and room ids are both built from it.
        signUpAndIn("room-artist@example.com") { artistId = server.makeArtist("room-artist@example.com") }
        vm = ArtiChatRoomViewModel(GetChatRoomUseCase(rooms, messages, core), GetMessagesUseCase(messages, rooms), messages,
            UploadRepositoryImpl(appApi), ImageManager(context))
    }

    /**
     * Returns the first state for which done holds. The upload tests' predicates also read the
     * server, not only the state.
     */
    private fun await(done: (ArtiChatRoomState) -> Boolean) = vm.uiState.awaitValue(done)

    @Test
    fun enteringTheRoomFetchesItsMessagesAndTheArtistsTextJoinsThem() {
        val host = "host-$artistId"
        val at = System.currentTimeMillis() - 60_000
        server.postChatMessage(host, "m-1", artistId, "good morning", at)
        server.postReply(host, "m-1", "reply-1", "fan-9", "Mina", "morning!", at + 1_000)

        vm.action(ArtiChatRoomAction.Enter(host, "room-$artistId"))

        // single() holds only because the reply under m-1 does not come back as a Text in the
        // room's list.
        val entered = await { s -> s.messages.any { it is Text } }
        assertEquals("room-$artistId", entered.chatRoomDetail.id)
        assertEquals("good morning", entered.messages.filterIsInstance<Text>().single().content)

        // The input is set before Send, and Send sends what ChangeInput left in the state.
        vm.action(ArtiChatRoomAction.ChangeInput("hello, everyone"))
        vm.action(ArtiChatRoomAction.Send)

        // The sent text is stored with the room's messages and shows newest; the input is cleared.
        val sent = await { s -> s.input.isEmpty() && s.messages.filterIsInstance<Text>().size == 2 }
        // The list runs newest first, so the new text is the first Text and the post is the
        // second.
        assertEquals("hello, everyone", sent.messages.filterIsInstance<Text>().first().content)
        assertEquals("hello, everyone", server.chatMessages(host).last()["content"])
    }

    @Test
    fun aPickedImageGoesUpWithItsThumbnailAndIsSentToTheRoom() {
        val host = "host-$artistId"
        server.postChatMessage(host, "m-1", artistId, "good morning", System.currentTimeMillis() - 60_000)
        vm.action(ArtiChatRoomAction.Enter(host, "room-$artistId"))
        await { s -> s.messages.any { it is Text } }
        // The picked image is a real 1600x1200 PNG in the cache dir, handed to the view model by
        // its path.
        val picked = File(context.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        vm.action(ArtiChatRoomAction.UploadImages(listOf(picked.path)))

        // The image and its thumbnail are uploaded; the room gets an image message naming both.
        val done = await { server.chatMessages(host).any { m -> m["type"] == "image" } && it.uploadCount == 0 }
        val sent = server.chatMessages(host).last()
        assertEquals("image", sent["type"])
        // Two files for one image: the original and its thumbnail.
        assertEquals(2, server.uploadedFiles())
        assertTrue((sent["content"] as String).contains("/resource/") && (sent["thumbnail"] as String).contains("/resource/"))
        assertEquals(0, done.uploadCount)
    }

    @Test
    fun aPickedVideoGoesUpWithItsStillAndIsSentWithItsLength() {
        val host = "host-$artistId"
        server.postChatMessage(host, "m-1", artistId, "good morning", System.currentTimeMillis() - 60_000)
        vm.action(ArtiChatRoomAction.Enter(host, "room-$artistId"))
        await { s -> s.messages.any { it is Text } }
        // These bytes are not a real video. Width and height are read from the metadata that the
        // shadow retriever is given for this path.
        val video = File(context.cacheDir, "picked.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val still = File(context.cacheDir, "picked.jpg").apply {
            outputStream().use { Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // What the device's media reader finds in the file.
        val source = DataSource.toDataSource(video.path)
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720")

        // The running time is passed apart from the file, and the server must store it unchanged.
        vm.action(ArtiChatRoomAction.UploadVideo(VideoFile(320, 180, video.path, still.path), 15_000))

        await { server.chatMessages(host).any { m -> m["type"] == "video" } && it.uploadCount == 0 }
        val sent = server.chatMessages(host).last()
        assertEquals("video", sent["type"])
        // The value is compared through Number as a double, so the check holds whatever numeric
        // type the stored map yields.
        assertEquals(15_000.0, (sent["runningTime"] as Number).toDouble(), 0.0)
        assertTrue((sent["thumbnail"] as String).contains("/resource/"))
    }

    @Test
    fun theShownPageOfPicturesLoadsThePageBeforeIt() {
        val host = "host-$artistId"
        val at = System.currentTimeMillis() - 200_000
        server.postChatMessage(host, "m-0", artistId, "good morning", at)
        // One text at the oldest time, then 100 images each a second apart, so on entry the newest
        // page is all images.
        for (i in 1..100) server.postChatMessage(host, "p-$i", artistId, server.url() + "/media/p${i}_300x200.jpg", at + i * 1_000L, type = "image")
        vm.action(ArtiChatRoomAction.Enter(host, "room-$artistId"))
        // Waiting for p-1, the oldest image, means the whole first page has arrived.
        await { s -> s.messages.any { it.messageId == "p-1" } }

        vm.action(ArtiChatRoomAction.LoadOlder)

        // The newest page holds the 100 pictures only; the page before the oldest brings the text.
        val older = await { s -> s.messages.any { it is Text } }
        // Since the list runs newest first, the older page's message is appended after the 100
        // images.
        assertEquals(listOf("m-0"), older.messages.drop(100).map { it.messageId })
    }

    private fun pickedImage(name: String) = File(context.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun enterWithOneMessage(host: String) {
        server.postChatMessage(host, "m-1", artistId, "good morning", System.currentTimeMillis() - 60_000)
        vm.action(ArtiChatRoomAction.Enter(host, "room-$artistId"))
        await { s -> s.messages.any { it is Text } }
    }

    @Test
    fun twoPickedImagesReportTheWholeUploadsPercentAsTheirFilesGoUp() {
        val host = "host-$artistId"
        enterWithOneMessage(host)
        val percents = mutableListOf<Int>()
        // The Unconfined collector runs on each emission as it happens, so percents records every
        // progress value, in order, while an upload is under way.
        CoroutineScope(Dispatchers.Unconfined).launch { vm.uiState.collect { if (it.uploadCount > 0) percents += it.uploadProgress } }

        vm.action(ArtiChatRoomAction.UploadImages(listOf(pickedImage("first.png").path, pickedImage("second.png").path)))

        val done = await { server.chatMessages(host).count { m -> m["type"] == "image" } == 2 && it.uploadCount == 0 }
        // Each image's original and thumbnail count half of its share; the percent never goes back.
        assertEquals(percents.sorted(), percents)
        // By the rule above, with two images each file is a quarter of the whole, so a value
        // between the first and the last must appear before 100.
        assertTrue(percents.toString(), percents.any { it in 1..99 } && percents.last() == 100)
        // Once the count drops to zero, the progress is reset as well.
        assertEquals(0, done.uploadProgress)
    }
}

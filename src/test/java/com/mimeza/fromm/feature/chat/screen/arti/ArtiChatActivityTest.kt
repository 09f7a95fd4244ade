package com.mimeza.fromm.feature.chat.screen.arti

import testsupport.idleUntil
import testsupport.closeScreens
import testsupport.AppTest
import org.junit.After
import org.robolectric.android.controller.ActivityController
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.mimeza.fromm.feature.chat.ArtiChatActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.AuthRepository
import testsupport.composeRoot
import java.util.UUID

/** The artist's chat room (ArtiChatActivity) under the app's own Application, as an artist account, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ArtiChatActivityTest : AppTest() {
    private lateinit var activity: ArtiChatActivity

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.texts() = all().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun nodes() = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()

    private fun texts() = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.texts()

    private fun buttons() = nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }

    private fun tap(text: String) = nodes().last { SemanticsActions.OnClick in it.config && text in it.texts() }.config[SemanticsActions.OnClick].action!!()

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    private fun field() = nodes().first { SemanticsActions.SetText in it.config }

    /** Signs [email] up and in as an artist; its id. */
    private fun signInArtist(email: String): String {
        val auth = component.authRepositoryImplProvider.get() as AuthRepository
        val deviceId = UUID.randomUUID().toString()
        return runBlocking {
            auth.signUp(email, "secret-1", deviceId, "fan", true, "", 2000)
            server.makeArtist(email).also { auth.signIn(email, "secret-1", deviceId, false) }
        }
    }

    private fun openRoom(artistId: String) {
        val intent = Intent(RuntimeEnvironment.getApplication(), ArtiChatActivity::class.java)
            .setData(Uri.parse("host-$artistId")).putExtra("chat_room_id", "room-$artistId")
        activity = Robolectric.buildActivity(ArtiChatActivity::class.java, intent).also { screens += it }.setup().get()
    }

    /**
     * Artist [email] signs in; their post "good morning" holds Mina's "morning!" and Jun's "hello!";
     * their room opens, lists them, and the post opens its thread. Returns the room's host id.
     */
    private fun openThread(email: String): String {
        val artistId = signInArtist(email)
        val host = "host-$artistId"
        val at = System.currentTimeMillis() - 60_000
        server.postChatMessage(host, "m-1", artistId, "good morning", at)
        server.postReply(host, "m-1", "reply-1", "fan-8", "Mina", "morning!", at + 1_000)
        server.postReply(host, "m-1", "reply-2", "fan-9", "Jun", "hello!", at + 2_000)

        openRoom(artistId)
        // The room lists the post and, under it, the fans' replies.
        idleUntil { texts().containsAll(listOf("good morning", "Mina", "hello!")) }
        assertTrue(texts().toString(), texts().containsAll(listOf("good morning", "Mina", "morning!", "Jun", "hello!")))

        // The post opens its thread: the post on top, the replies (newest first) under it.
        tap("good morning")
        val thread = listOf("good morning", "Jun", "hello!", "Mina", "morning!")
        idleUntil { texts() == thread }
        assertEquals(thread, texts())
        return host
    }

    @Test
    fun aPostOpensItsThreadWithTheFansRepliesAndTheArtistAnswersOne() {
        val host = openThread("arti-room@example.com")

        // A reply picked, the answer can be sent only once it holds text.
        tap("morning!")
        idleUntil { "@Mina morning!" in texts() }
        assertTrue(SemanticsProperties.Disabled in buttons().last().config)
        field().config[SemanticsActions.SetText].action!!(AnnotatedString("thanks!"))
        idleUntil { SemanticsProperties.Disabled !in buttons().last().config }
        buttons().last().config[SemanticsActions.OnClick].action!!()
        idleUntil { "@Mina morning!" !in texts() }
        assertEquals("reply-1", (server.chatMessages(host).last()["mentionedMessage"] as Map<*, *>)["messageId"])

        // Back in the room the answer shows under the reply it answers.
        buttons().first().config[SemanticsActions.OnClick].action!!()
        idleUntil { "thanks!" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("thanks!", "good morning")))
    }

    @Test
    fun aSentAnswerLeavesTheFieldEmptySoTheNextReplyPickedCannotSendItAgain() {
        val host = openThread("arti-answer@example.com")
        tap("morning!")
        idleUntil { "@Mina morning!" in texts() }
        field().config[SemanticsActions.SetText].action!!(AnnotatedString("thanks!"))
        idleUntil { SemanticsProperties.Disabled !in buttons().last().config }
        buttons().last().config[SemanticsActions.OnClick].action!!()
        idleUntil { "@Mina morning!" !in texts() }

        // The next reply picked finds the field empty and send not offered: the answer went out once.
        tap("hello!")
        idleUntil { "@Jun hello!" in texts() }
        assertEquals("", field().config[SemanticsProperties.EditableText].text)
        assertTrue(SemanticsProperties.Disabled in buttons().last().config)
        assertEquals(1, server.chatMessages(host).count { it["content"] == "thanks!" })
    }

    @Test
    fun theMediaBoxButtonListsTheRoomsPicturesOnItsImageTab() {
        val artistId = signInArtist("arti-box@example.com")
        val host = "host-$artistId"
        val at = System.currentTimeMillis() - 60_000
        server.postChatMessage(host, "p-1", artistId, "https://cdn.example/1.jpg", at, type = "image", thumbnail = "https://cdn.example/1s.jpg")
        server.postChatMessage(host, "p-2", artistId, "https://cdn.example/2.jpg", at + 1_000, type = "image", thumbnail = "https://cdn.example/2s.jpg")
        server.postChatMessage(host, "m-3", artistId, "two pictures", at + 2_000)
        openRoom(artistId)
        idleUntil { "two pictures" in texts() }

        // The top bar's second button (after back) opens the media box on its image tab.
        buttons()[1].config[SemanticsActions.OnClick].action!!()
        val media = { nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }.filter { it.startsWith("media:") } }
        idleUntil { media().size == 2 }
        assertEquals(listOf("media:p-2", "media:p-1"), media())
    }
}

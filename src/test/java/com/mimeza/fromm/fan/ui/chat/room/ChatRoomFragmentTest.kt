package com.mimeza.fromm.fan.ui.chat.room

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.FanComponent
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.chat.ChatActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.AuthRepository
import java.time.Duration
import java.util.Date
import java.util.UUID

/**
 * The older chat as the program opens it: ChatActivity (its component, chat_graph's start
 * ChatRoomFragment, the view models from ScreenFactory) over the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomFragmentTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = testsupport.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as FanApplication).generatedComponent() as FanComponent

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun View.texts(id: Int): List<String> = when {
        this.id == id && this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(id) }
        else -> emptyList()
    }

    @Test
    fun theRoomShowsTheStoredMessagesAndTheFansTextReachesTheChatServer() {
        val email = "oldroom-${UUID.randomUUID()}@example.com"
        runBlocking {
            (component.authRepositoryImplProvider.get() as AuthRepository)
                .signUp(email, "secret-1", UUID.randomUUID().toString(), "fan", true, "", 2000)
        }
        server.befriend(email, BackendServer.Friendship("star-9", "Aria", best = false, since = 0, nick = null))
        server.postChatMessage("host-star-9", "r-1", "star-9", "good morning", System.currentTimeMillis() - 60_000)
        // The chat connection's part: the room's messages come into the local store.
        runBlocking {
            (component.chatRoomRepositoryImplProvider.get() as ChatRoomRepository).getChatUser()
            (component.chatMessageRepositoryImplProvider.get() as ChatMessageRepository)
                .fetchMessagesWithMetadata(100, "host-star-9", null, Date())
        }

        // As the older home's chats tab would open it, with the room's id as the star id.
        val intent = Intent(app, ChatActivity::class.java).putExtra("star_id", "room-star-9")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        idleUntil { root.texts(R.id.message_text).isNotEmpty() }
        assertEquals(listOf("good morning"), root.texts(R.id.message_text))

        activity.requireViewById<EditText>(R.id.edit_chat).setText("hi Aria")
        activity.requireViewById<View>(R.id.send_button).performClick()
        idleUntil { root.texts(R.id.message_text).size == 2 }

        assertEquals(listOf("hi Aria"), server.chatMessages("host-star-9").filter { it["userType"] == "fan" }.map { it["content"] })
        assertEquals(listOf("good morning", "hi Aria"), root.texts(R.id.message_text))
        // The input is cleared once the text is handed over.
        assertEquals("", activity.requireViewById<EditText>(R.id.edit_chat).text.toString())
    }
}

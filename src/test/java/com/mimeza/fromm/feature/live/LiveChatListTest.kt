package com.mimeza.fromm.feature.live

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateListOf
import java.time.Duration
import kotlinx.coroutines.runBlocking
import liveevent.ChatMessage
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
import testsupport.closeScreens

/** The live chat list (component/chat's auto-scroll): a new message scrolls into view only while the list is at its newest end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveChatListTest {
    private val messages = mutableStateListOf<ChatMessage>().apply { (1L..40L).forEach { add(message(it)) } }
    private val listState = LazyListState()
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    private fun message(id: Long) = ChatMessage("message $id", "bob", id, id, "bob")

    private fun frames() = repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    @Test
    fun aNewMessageScrollsInOnlyAtTheNewestEnd() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        activity.setContent { LiveChatList(messages, listState) }
        frames()
        assertEquals(0, listState.firstVisibleItemIndex)

        // Read back among older messages: a new one leaves the list where it is.
        runBlocking { listState.scrollToItem(10) }
        frames()
        messages.add(message(41))
        frames()
        assertTrue(listState.firstVisibleItemIndex > 0)

        // Back at the newest end: the next one is scrolled to.
        runBlocking { listState.scrollToItem(0) }
        frames()
        messages.add(message(42))
        frames()
        assertEquals(0, listState.firstVisibleItemIndex)
        assertEquals(42L, listState.layoutInfo.visibleItemsInfo.first().key)
    }
}

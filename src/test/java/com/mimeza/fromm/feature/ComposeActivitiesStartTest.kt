package com.mimeza.fromm.feature

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.FanComponent
import com.mimeza.fromm.feature.chat.FanChatActivity
import com.mimeza.fromm.feature.frienddetail.FriendDetailActivity
import com.mimeza.fromm.feature.ticket.TicketActivity
import kotlinx.coroutines.runBlocking
import repository.AuthRepository
import java.util.UUID
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Compose activities whose screens take their members and view models from the activity
 * component start under the app's own Application: the fan chat room (its media box screens and
 * profile navigator injected), tickets and friend detail (their NavHost destinations' view models
 * built by the component's factory, not the plain one).
 */
@RunWith(RobolectricTestRunner::class)
class ComposeActivitiesStartTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = testsupport.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.get().isFinishing)
    }

    private fun intent(type: Class<*>) = Intent(RuntimeEnvironment.getApplication(), type)

    @Test
    fun theChatRoomTicketsAndFriendDetailStart() {
        val component = (RuntimeEnvironment.getApplication() as FanApplication).generatedComponent() as FanComponent
        runBlocking {
            (component.authRepositoryImplProvider.get() as AuthRepository)
                .signUp("starts-${UUID.randomUUID()}@example.com", "secret-1", UUID.randomUUID().toString(), "fan", true, "", 2000)
        }
        start(intent(FanChatActivity::class.java))
        start(intent(TicketActivity::class.java))
        start(intent(FriendDetailActivity::class.java))
    }
}

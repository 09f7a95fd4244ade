/*
 * Drives SendbirdService against the local chat server from testsupport: connect, enter an open
 * channel, then send, read, delete, count, mute and receive operator changes. Each flow check
 * starts an UNDISPATCHED collector before the event is triggered, then waits with a timeout. A
 * second user is simulated on a separate connected SDK instance against the same server. The
 * server is shared by the class, so each test creates its own channel. initChatSdk runs before
 * each test, and SharedPrefsHolder.appLifecyclePrefs is reset after each one.
 */
package com.mimeza.fromm.data.datasource.sendbird

import testsupport.initChatSdk
import android.app.Application
import com.sendbird.android.auth.pref.SharedPrefsHolder
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.channel.enter
import com.sendbird.android.connectedSdk
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.MainConfig
import com.sendbird.android.params.UserMessageCreateParams
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The live broadcast's chat service through the SDK stand-ins and the tree's connection core,
 * against the chat server replacement's open channels on localhost.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendbirdServiceTest {
    companion object {
        // One server for the class: the SDK's chat instance is made once per process, on its host.
        private val server = testsupport.processChatServer
    }

    /**
     * Robolectric's Application is used both to initialise the SDK and to build the second user's
     * SDK instance.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so the SDK is set up on the app before any SendbirdService call.
     */
    @Before
    fun startChat() = initChatSdk(app)

    @After
    fun tearDown() {
        // Resetting the holder after each test stops this test's prefs object from staying in the
        // static field.
        SharedPrefsHolder.appLifecyclePrefs = null
    }

    /** A second user on an SDK instance of its own: enters the channel and sends a message. */
    private fun otherUserSays(userId: String, channelUrl: String, text: String) {
        // register binds a fresh OpenChannel with this URL to a channel manager on the other
        // user's own connected SDK. Its enter and send therefore go through that user's
        // connection, not the service's.
        val channel = ChannelManager(MainConfig(connectedSdk(app, server, userId))).register(OpenChannel(channelUrl, "", 0L))
        val entered = CompletableFuture<SendbirdException?>()
        // The callbacks complete futures. A null exception means success, which assertNull checks
        // after waiting up to 10 seconds.
        channel.enter { entered.complete(it) }
        assertNull(entered.get(10, TimeUnit.SECONDS))
        val sent = CompletableFuture<SendbirdException?>()
        channel.sender.sendUserMessage(channel, UserMessageCreateParams(text), null) { _, e -> sent.complete(e) }
        assertNull(sent.get(10, TimeUnit.SECONDS))
    }

    @Test
    fun entersTheLiveChatSendsAndReadsMessagesAndHearsOthers() = runBlocking {
        // The nickname given at connect, Annie, replaces the Ann stored at addUser, as the next
        // assertion shows.
        server.addUser("ann", "Ann", accessToken = "token-a")
        val live = server.createOpenChannel("live")
        val service = SendbirdService()

        service.connect("ann", "token-a", "Annie")
        service.enterChannel(live.url)

        assertEquals("Annie", server.users["ann"]?.nickname)
        // Only ann has entered, so the count is 1; it becomes 2 once bob enters.
        assertEquals(1, service.getCurrentParticipantsCount())
        val sent = service.sendMessage("hello live")!!
        assertEquals("hello live", sent.message)
        assertEquals(0, sent.errorCode)
        val previous = service.getPreviousMessages(Long.MAX_VALUE, 10, true)
        assertEquals(listOf(sent.messageId), previous.map { it.messageId })
        // The sender maps to a SenderModel with an empty first field, the nickname and the user
        // id.
        assertEquals(SenderModel("", "Annie", "ann"), previous.single().sender)

        // The collector is subscribed before bob sends, so his message is the first one it sees.
        val received = async(start = CoroutineStart.UNDISPATCHED) { service.receivedMessage.first() }
        otherUserSays("bob", live.url, "hi from bob")
        val heard = withTimeout(10_000) { received.await() }
        assertEquals("hi from bob", heard.message)
        assertEquals("bob", heard.sender?.userId)
        assertEquals(2, service.getCurrentParticipantsCount())
    }

    @Test
    fun countsLikesDeletesAMessageAndMutesAUser() = runBlocking {
        val live = server.createOpenChannel("live")
        val service = SendbirdService()
        // The access token is empty, and this user was not added with addUser beforehand.
        service.connect("cat", "", "Cat")
        service.enterChannel(live.url)

        service.increaseMetaCounter(mapOf("like" to 2))
        service.increaseMetaCounter(mapOf("like" to 3))
        // Increments add up per key: 2 + 3 = 5 for "like".
        assertEquals(mapOf("like" to 5), service.getCurrentChannelMetaCounter(listOf("like")))

        val sent = service.sendMessage("to be deleted")!!
        val deleted = async(start = CoroutineStart.UNDISPATCHED) { service.deletedMessage.first() }
        service.deleteMessage(sent.messageId)
        // The deletion event carries the deleted message id, and the history read afterwards is
        // empty.
        assertEquals(sent.messageId, withTimeout(10_000) { deleted.await() })
        assertEquals(emptyList<UserMessageModel>(), service.getPreviousMessages(Long.MAX_VALUE, 10, true))

        // Before any mute the user is not muted and has 0 remaining.
        assertEquals(MuteInfoModel(false, 0L), service.getMyMutedInfo())
        val muted = async(start = CoroutineStart.UNDISPATCHED) { service.muted.first() }
        // This mutes cat, the service's own user, passing 60. The range check 1..60_000 below
        // reads remainingDuration as milliseconds of that span.
        service.muteUser("cat", 60)
        assertEquals(true, withTimeout(10_000) { muted.await() })
        val info = service.getMyMutedInfo()
        assertEquals(true, info.isMuted)
        assertEquals(true, info.remainingDuration in 1..60_000)
        // as? gives null for any other exception type, so the code check would then fail on null.
        val refused = runCatching { service.sendMessage("while muted") }.exceptionOrNull() as? SendbirdException
        assertEquals(900041, refused?.code)
        // The refused message never reached the server's channel.
        assertNull(server.openChannels[live.url]!!.messages.firstOrNull())
    }

    @Test
    fun withNoChannelEnteredThereAreNoPreviousMessages() = runBlocking {
        // With no connect or enterChannel, the call still returns within the timeout, and with an
        // empty list.
        val service = SendbirdService()
        assertEquals(emptyList<UserMessageModel>(), withTimeout(10_000) { service.getPreviousMessages(Long.MAX_VALUE, 10, true) })
    }

    @Test
    fun theOperatorsMetaDataFreezeAndBanReachTheEnteredChannelsFlows() = runBlocking {
        val live = server.createOpenChannel("live")
        val service = SendbirdService()
        service.connect("dan", "", "Dan")
        service.enterChannel(live.url)

        val metadata = async(start = CoroutineStart.UNDISPATCHED) { service.metadata.first() }
        // Set from the server side as an operator would. The service both emits it on metadata and
        // returns it when asked for the key.
        server.openChannelChat.setMetaData(live.url, mapOf("notice" to "Back soon"))
        assertEquals(mapOf("notice" to "Back soon"), withTimeout(10_000) { metadata.await() })
        assertEquals(mapOf("notice" to "Back soon"), service.getCurrentChannelMetaData(listOf("notice")))

        val frozen = async(start = CoroutineStart.UNDISPATCHED) { service.isFrozen.first() }
        server.openChannelChat.freeze(live.url, true)
        assertEquals(true, withTimeout(10_000) { frozen.await() })
        assertEquals(true, service.getCurrentFrozen())

        val banned = async(start = CoroutineStart.UNDISPATCHED) { service.banned.first() }
        // Banning the service's own user makes banned emit true.
        server.openChannelChat.ban(live.url, "dan")
        assertEquals(true, withTimeout(10_000) { banned.await() })
    }
}

/*
 * Checks Session's rules for taking a new session key and that an accepted key is written through
 * SessionKeyPrefs. setSessionKey returns whether the new key replaced the held one: a key whose
 * services lack Chat doesn't replace a Chat key, a key covering Chat does, and a key held with an
 * empty service list gives way to the next Chat key. The saved copy reads back as a string and a
 * format number, expected to be 2, with the key's plain text absent from the string.
 */
package com.sendbird.android.auth

import android.app.Application
import app.dispatch2.SessionKeyInfo
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.network.session.Session
import com.sendbird.android.auth.network.session.SessionKeyPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The session key the SDK keeps for its connection: priority of services and the stored copy. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionKeyTest {
    /**
     * The same prefs back the Session under test and the read-back in the last test.
     */
    private val prefs = SessionKeyPrefs(RuntimeEnvironment.getApplication())

    @Test
    fun aKeyForLowerPriorityServicesDoesNotReplaceTheChatKey() {
        val session = Session("user-1", SessionKeyInfo("chat-key", listOf(Service.Chat)), prefs)

        // false means the feed-only key was refused, and the held chat key stays.
        assertFalse(session.setSessionKey(SessionKeyInfo("feed-key", listOf(Service.Feed))))
        assertEquals("chat-key", session.sessionKeyInfo?.sessionKey)

        // A key listing Chat among its services is accepted even though it also lists Feed.
        assertTrue(session.setSessionKey(SessionKeyInfo("new-chat-key", listOf(Service.Chat, Service.Feed))))
        assertEquals("new-chat-key", session.sessionKeyInfo?.sessionKey)
    }

    @Test
    fun aKeyHeldWithoutServicesIsReplacedByTheNextKey() {
        val session = Session("user-1", SessionKeyInfo("first-key", emptyList()), prefs)

        assertTrue(session.setSessionKey(SessionKeyInfo("chat-key", listOf(Service.Chat))))
        assertEquals("chat-key", session.sessionKeyInfo?.sessionKey)
    }

    @Test
    fun anAcceptedKeyIsStoredInTheEncryptedFormat() {
        // Starting with no key, so the first setSessionKey call has nothing to compete with.
        val session = Session("user-1", null, prefs)
        session.setSessionKey(SessionKeyInfo("secret-session-key", listOf(Service.Chat)))

        val saved = prefs.loadSessionKey()
        assertNotNull(saved)
        val (stored, format) = saved!!
        assertEquals(2, format)
        assertFalse(stored.contains("secret-session-key"))
    }
}

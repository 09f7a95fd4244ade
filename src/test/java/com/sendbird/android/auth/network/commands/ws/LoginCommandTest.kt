package com.sendbird.android.auth.network.commands.ws

import org.junit.Assert.assertTrue
import org.junit.Test

/** The LOGI command's body as the socket sends it. */
class LoginCommandTest {
    @Test
    fun theBodyAsksForAnExpiringSession() {
        val body = LoginCommand("token-a").getBody()

        assertTrue(body.get("expiring_session").asBoolean)
    }
}

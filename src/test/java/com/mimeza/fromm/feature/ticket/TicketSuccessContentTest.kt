/*
 * Renders the purchase success content in a bare ComponentActivity and checks that its completion
 * callback runs exactly once, not within the first second and only after the countdown ends.
 * Because the countdown waits on wall-clock time, the test alternates main-looper idling with real
 * sleeps up to a ten-second limit, then idles more to let any repeated call show up.
 */
package com.mimeza.fromm.feature.ticket

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.mimeza.fromm.feature.ticket.success.TicketSuccessContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testsupport.closeScreens
import java.time.Duration

/** The purchase success screen goes on by itself once its countdown has run out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketSuccessContentTest {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    @Test
    fun theCountdownEndsInDoneOnce() {
        var done = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        activity.setContent { TicketSuccessContent("1 friend ticket", "$4.99") { done++ } }
        // One second of Robolectric looper time alone must not finish a countdown driven by the
        // real clock.
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        assertEquals(0, done)
        // The countdown's delays run on the real clock (five seconds).
        val end = System.currentTimeMillis() + 10_000
        while (done == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // Extra idling after the first call gives a second call the chance to happen, so a count
        // of one shows there is only one.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertEquals(1, done)
    }
}

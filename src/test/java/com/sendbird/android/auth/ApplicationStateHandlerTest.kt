/*
 * Drives an ApplicationStateHandler by hand with resume and pause calls for one activity and
 * records the foreground and background events its event bus delivers. Events arrive
 * asynchronously, so the tests poll or sleep on the real clock: after a pause no background event
 * may appear within 200 ms but one must within the following three seconds, and a resume 100 ms
 * after a pause keeps the app in foreground with no background event.
 */
package com.sendbird.android.auth

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/** Foreground and background as the SDK sees them from activity resume and pause. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplicationStateHandlerTest {
    /**
     * A thread-safe list, because the test polls it while events may be added from another thread.
     */
    private val events = CopyOnWriteArrayList<String>()
    private val handler = ApplicationStateHandler().apply {
        eventBus.subscribe("test", object : ApplicationStateListener {
            override fun onEnterForeground() { events.add("foreground") }
            override fun onEnterBackground() { events.add("background") }
        })
    }
    /**
     * Built but never created or resumed; the handler only receives it as an argument.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    private fun waitFor(count: Int) {
        val end = System.currentTimeMillis() + 3000
        // Returns quietly on timeout; the assert that follows reports the failure.
        while (events.size < count && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun resumeGoesForegroundAndPauseGoesBackgroundAfterTheDelay() {
        handler.onActivityResumed(activity)
        waitFor(1)
        assertEquals(listOf("foreground"), events)

        handler.onActivityPaused(activity)
        Thread.sleep(200)
        assertEquals(listOf("foreground"), events)
        waitFor(2)
        assertEquals(listOf("foreground", "background"), events)
        assertEquals(AppState.BACKGROUND, handler.appState.get())
    }

    @Test
    fun aResumeSoonAfterAPauseKeepsTheAppInForeground() {
        handler.onActivityResumed(activity)
        waitFor(1)
        handler.onActivityPaused(activity)
        Thread.sleep(100)
        handler.onActivityResumed(activity)
        // The 900 ms wait gives a pending background event time to arrive before the checks.
        Thread.sleep(900)

        assertEquals(listOf("foreground"), events)
        assertTrue(handler.appState.get() == AppState.FOREGROUND)
    }
}

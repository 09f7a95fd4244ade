/*
 * Checks, under Robolectric, that an activity built on BaseActivity reacts to what its view model
 * emits: the loading flow toggles the progress bar, logged analytics events reach the Mixpanel
 * logger with their properties, and a UI event finishes the activity. Each test pushes a value
 * through the model, then idles the main looper so queued collectors run before the assertion.
 * Every activity controller is recorded in screens and handed to closeScreens after each test.
 */
package com.mimeza.fromm.core.base.common.activity

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import app.mixpanel.messages.AnalyticsLogger
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testsupport.closeScreens

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonUiActivityTest {

    /**
     * Smallest BaseActivity that can start: the theme is set before super.onCreate so it is in
     * place before any view is built, and a bare View serves as the content.
     */
    class ScreenActivity : BaseActivity() {
        /**
         * Public so tests emit on the very instance that getViewModel hands to the base class.
         */
        val model = object : BaseViewModel() {}
        override fun getViewModel(): BaseViewModel = model

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(View(this))
        }
    }

    private val screens = mutableListOf<ActivityController<*>>()
    /**
     * setup() drives the activity to the resumed state, and the controller is kept in screens for
     * close(). JUnit builds a new test instance per test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().also { screens += it }.get()

    @After
    fun close() = closeScreens(screens)

    @Test
    fun loadingStateShowsAndHidesTheProgressBar() {
        activity.model.loadingFlow.tryEmit(true)
        // Runs the main-thread work the emission queued; without it the visibility might not have
        // changed yet.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.progressBar.visibility)
        activity.model.loadingFlow.tryEmit(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.progressBar.visibility)
    }

    @Test
    fun theViewModelsAnalyticsEventsAreTrackedWithTheirProperties() {
        activity.model.logEvent("view_page_settings", JSONObject().put("from", "home"))
        shadowOf(Looper.getMainLooper()).idle()
        // Only the newest tracked event is checked, so any earlier events don't matter.
        val (name, properties) = AnalyticsLogger.Mixpanel.getInstance(activity).events.last()
        assertEquals("view_page_settings", name)
        assertEquals("home", properties.getString("from"))
    }

    @Test
    fun backEventFinishesTheActivity() {
        // An event of type 2 is what this test expects to finish the activity.
        activity.model.uiEvents.trySend(com.mimeza.fromm.common.compose.UiEvent(type = 2))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}

package com.mimeza.fromm.feature.fan.settings

import testsupport.AppTest
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.closeScreens

/**
 * Settings as the program opens it, under the app's own Application and component: the NavHost
 * shows the main destination (a destination class handed to the graph as its content) without
 * failing, and the activity stays open.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest : AppTest() {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    @Test
    fun theMainSettingsScreenShows() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup().also { screens += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.get().isFinishing)
    }
}

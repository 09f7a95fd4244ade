package com.mimeza.fromm.feature.fan.profile.mine

import android.content.Intent
import android.os.Looper
import backend.BackendServer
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
 * My profile as the program opens it (ProfileNavigator's "editMode" extra), under the app's own
 * Application and component: the screen composes inside AppTheme, whose text styles come from the
 * theme's default typography, and the activity stays open.
 */
@RunWith(RobolectricTestRunner::class)
class MyProfileActivityTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = testsupport.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }

    @Test
    fun theProfileEditorOpens() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MyProfileActivity::class.java).putExtra("editMode", true)
        val controller = Robolectric.buildActivity(MyProfileActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.get().isFinishing)
    }
}

/*
 * Round-trips session values through FanSessionPreferenceDataSource, built on two private
 * SharedPreferences files and a preferences DataStore kept in the app's files folder. It then
 * checks that clear() resets every value the test wrote.
 */
package com.mimeza.fromm.data.datasource.datastore

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FanSessionPreferenceDataSourceTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The store gets its own IO scope, and SupervisorJob keeps one failed coroutine from
     * cancelling the rest of that scope.
     */
    private val dataStore = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
        File(context.filesDir, "session_test.preferences_pb")
    }
    private val source = FanSessionPreferenceDataSource(
        context.getSharedPreferences("session", Context.MODE_PRIVATE),
        context.getSharedPreferences("session_encrypted", Context.MODE_PRIVATE),
        dataStore
    )

    @Test
    fun keepsTokensUntilCleared() = runBlocking {
        source.saveRefreshToken("refresh-1")
        source.saveLoginKey("login-1")
        source.setPushToken("push-1")
        source.setChatDisconnectedTime(123L)
        // Tokens are read back as properties, while the push token and disconnect time come
        // through getters; the writes are checked before clear so the reset below proves
        // something.
        assertEquals("refresh-1", source.refreshToken)
        assertEquals("login-1", source.loginKey)
        assertEquals("push-1", source.getPushToken())
        assertEquals(123L, source.getChatDisconnectedTime())
        // Defaults hold for keys never written.
        assertEquals("system", source.getAppTheme())

        source.clear()

        // After clear the string values read as empty strings, while the disconnect time and
        // localAuth come back as null.
        assertEquals("", source.refreshToken)
        assertEquals("", source.loginKey)
        assertEquals("", source.getPushToken())
        assertNull(source.getChatDisconnectedTime())
        assertNull(source.localAuth)
    }
}

package testsupport

import android.app.Application
import chat.ChatServer
import com.sendbird.android.LogLevel
import com.sendbird.android.SendbirdChat
import com.sendbird.android.auth.pref.SharedPrefsHolder
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.params.InitParams
import com.sendbird.android.params.LocalCacheConfig
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * One chat server replacement for the whole test run: the chat SDK (SendbirdChat) makes its chat
 * instance once per process, on the REST host it finds first, so every test that goes through
 * SendbirdChat.init talks to this one.
 */
val processChatServer: ChatServer by lazy { ChatServer().start() }

/**
 * Points the chat SDK's API client at [server] (it reads its host from the stored
 * KEY_CURRENT_API_HOST first); a test's @After sets SharedPrefsHolder.appLifecyclePrefs back to null.
 */
fun pointSdkAt(app: Application, server: ChatServer) {
    SharedPrefsHolder.appLifecyclePrefs = app.getSharedPreferences("sdk-test", 0).apply {
        edit().putString("KEY_CURRENT_API_HOST", server.httpUrl()).commit()
    }
}

/** A JUnit rule: the chat SDK's API client points at [server] for each test (pointSdkAt), and [server] stops after it. */
class SdkPointedAt(private val server: ChatServer) : ExternalResource() {
    override fun before() = pointSdkAt(RuntimeEnvironment.getApplication(), server)

    override fun after() {
        SharedPrefsHolder.appLifecyclePrefs = null
        server.stop()
    }
}

/**
 * Starts the chat SDK (SendbirdChat) for [app] on [processChatServer], as the app's start does; a
 * test's @After sets SharedPrefsHolder.appLifecyclePrefs back to null.
 */
fun initChatSdk(app: Application) {
    pointSdkAt(app, processChatServer)
    SendbirdChat.wsHost = processChatServer.wsUrl()
    SendbirdChat.init(InitParams("test-app", app, LogLevel.WARN, LocalCacheConfig()), object : InitResultHandler {
        override fun onInitSucceed() = Unit
        override fun onInitFailed(e: SendbirdException) = throw e
    })
}

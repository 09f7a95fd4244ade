package testsupport

import android.app.Application
import backend.BackendServer
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.FanComponent
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import repository.AuthRepository
import java.util.UUID

/**
 * Base of the tests that run the program itself (FanApplication and its component) over the
 * backend replacement: one backend for the test class, started before Robolectric creates the
 * Application (see [startBackend]: its onCreate sees it) and stopped after the class.
 */
abstract class AppTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startClassBackend() {
            server = startBackend()
        }

        @AfterClass @JvmStatic
        fun stopClassBackend() = server.stop()
    }

    val app: Application = RuntimeEnvironment.getApplication()
    val component get() = (app as FanApplication).generatedComponent() as FanComponent

    /** Signs [email] up as a fan through the component's AuthRepositoryImpl (the sign-up signs in too). */
    fun signUpFan(email: String, nick: String = "fan", password: String = "secret-1") {
        runBlocking {
            (component.authRepositoryImplProvider.get() as AuthRepository)
                .signUp(email, password, UUID.randomUUID().toString(), nick, true, "", 2000)
        }
    }
}

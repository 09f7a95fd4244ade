package start

import testsupport.AppTest
import testsupport.closeScreens
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command's host (README): starts the backend replacement, then launches the manifest's
 * launcher activity through the manifest's Application under Robolectric, follows the activities it
 * starts, prints the one on screen and saves a PNG of it to target/start-screen.png. Not run by `mvn test`
 * (its name does not end in Test); run it with `-Dtest=StartHost`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost : AppTest() {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /** The device's FCM token, held as Play services would hold it (testsupport's holdFcmToken), before the launcher starts. */
    @Before
    fun holdDeviceToken() = testsupport.holdFcmToken(RuntimeEnvironment.getApplication())

    private fun settle() = repeat(20) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        var intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        lateinit var screen: Activity
        // Each activity the one on screen starts takes its place (Robolectric only records the start).
        for (step in 1..10) {
            // A launcher entry may be an alias (one per app icon): its target is the activity.
            val info = app.packageManager.getActivityInfo(intent.component!!, PackageManager.MATCH_DISABLED_COMPONENTS)
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.targetActivity ?: info.name) as Class<Activity>
            screen = Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()
            settle()
            // An intent for another app (a permission request) ends the walk on this activity.
            intent = shadowOf(app).nextStartedActivity?.takeIf { it.component != null } ?: break
        }
        println("On screen: ${screen.javaClass.name}")
        val view = screen.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath}")
    }
}

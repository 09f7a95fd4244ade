package testsupport

import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import kotlinx.coroutines.flow.StateFlow
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Runs the main looper in 100 ms steps until [done] holds, for at most [timeoutMillis] (60 s: CI
 * runs three test forks on two cores; a wait that shows something does not happen passes less).
 * Each step ends with the frame a device would draw: the host draws none (its windows get no
 * surface), and Compose measures what changed (and a lazy list composes its rows) in that frame, so
 * without it a state that lands after the window's last layout pass never reaches the screen.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun idleUntil(timeoutMillis: Long = 60_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        WindowManagerGlobal.getInstance().windowViews.forEach { composeRoot(it)?.measureAndLayoutForTest() }
    }
}

/**
 * Closes [screens] and runs out their frames. Compose's main dispatcher outlives a test: a task or
 * frame it posted that is still pending when a test ends goes with the looper's queue, and the
 * dispatcher, still waiting for it, posts nothing more, so the next test's screens start no effect
 * (a tap's effect is lost) and draw no new frame.
 */
fun closeScreens(screens: List<ActivityController<*>>) {
    screens.forEach { it.pause().stop().destroy() }
    repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
}

/** Runs the main looper (as [idleUntil]) until this state's value meets [done], and returns that value. */
fun <T> StateFlow<T>.awaitValue(done: (T) -> Boolean): T {
    idleUntil { done(value) }
    return value
}

/** The texts of every TextView with [id] under this view, in layout order. */
fun android.view.View.texts(id: Int): List<String> = when {
    this.id == id && this is android.widget.TextView -> listOf(text.toString())
    this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(id) }
    else -> emptyList()
}

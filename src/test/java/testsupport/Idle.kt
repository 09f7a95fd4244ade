package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper in 100 ms steps (up to 100 of them) until [done] holds. */
fun idleUntil(done: () -> Boolean) {
    repeat(100) {
        if (done()) return
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/** The texts of every TextView with [id] under this view, in layout order. */
fun android.view.View.texts(id: Int): List<String> = when {
    this.id == id && this is android.widget.TextView -> listOf(text.toString())
    this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(id) }
    else -> emptyList()
}

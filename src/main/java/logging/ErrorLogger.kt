package logging

import android.util.Log

/** Writes an error with its stack trace to the log. */
object ErrorLogger {
    fun log(e: Throwable) {
        Log.e("ErrorLogger", e.message, e)
    }
}

package app.compose.util

/**
 * A local media file (or set of files) picked to be uploaded.
 */
abstract class ComposeHelpers {
    companion object {
        @JvmStatic
        fun stackTraceToString(throwable: Throwable): String = throwable.stackTraceToString()
    }
}

package timeformat

import android.content.Context

/**
 * A media length in milliseconds as the players show it: m:ss, or h:mm:ss from an hour on
 * (a negative length reads as 0:00).
 */
fun Long.formatDuration(context: Context?): String {
    val total = coerceAtLeast(0L) / 1000
    val hours = total / 3600
    val minutes = total % 3600 / 60
    val seconds = total % 60
    return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds)
}

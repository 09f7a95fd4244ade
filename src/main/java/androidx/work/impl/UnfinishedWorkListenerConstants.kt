/*
 * Holds the log tag and a one-hour timeout, stored in milliseconds, for unfinished-work listening.
 */
package androidx.work.impl

import androidx.work.Logger
import java.util.concurrent.TimeUnit

object UnfinishedWorkListenerConstants {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("UnfinishedWorkListener")
    @JvmField
    val TIMEOUT_MILLIS: Long = TimeUnit.HOURS.toMillis(1)
}

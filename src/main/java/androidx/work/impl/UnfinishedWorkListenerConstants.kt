package androidx.work.impl

import androidx.work.t_2
import java.util.concurrent.TimeUnit

object UnfinishedWorkListenerConstants {
    @JvmField
    val TAG: String = t_2.g("UnfinishedWorkListener")
    @JvmField
    val TIMEOUT_MILLIS: Long = TimeUnit.HOURS.toMillis(1)
}

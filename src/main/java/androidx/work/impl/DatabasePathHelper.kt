package androidx.work.impl

import androidx.work.t_2

object DatabasePathHelper {
    @JvmField
    val TAG = t_2.g("WrkDbPathHelper")
    @JvmField
    val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
}

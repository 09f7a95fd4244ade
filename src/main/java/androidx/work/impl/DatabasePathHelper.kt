/*
 * Holds a log tag and three file-name suffixes for database path handling.
 */
package androidx.work.impl

import androidx.work.Logger

object DatabasePathHelper {
    @JvmField
    val TAG = Logger.tagWithPrefix("WrkDbPathHelper")
    @JvmField
    val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
}

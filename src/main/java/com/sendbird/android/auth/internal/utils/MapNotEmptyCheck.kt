/*
 * Reports true only for a non-null map that holds at least one entry.
 */
package com.sendbird.android.auth.internal.utils

internal class MapNotEmptyCheck(private val value: Map<*, *>?) : () -> Boolean {
    override fun invoke(): Boolean = value != null && value.isNotEmpty()
}

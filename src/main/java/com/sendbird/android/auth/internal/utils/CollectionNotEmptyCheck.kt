/*
 * Reports true only for a non-null collection that holds at least one element.
 */
package com.sendbird.android.auth.internal.utils

internal class CollectionNotEmptyCheck(private val value: Collection<*>?) : () -> Boolean {
    override fun invoke(): Boolean = value != null && value.isNotEmpty()
}

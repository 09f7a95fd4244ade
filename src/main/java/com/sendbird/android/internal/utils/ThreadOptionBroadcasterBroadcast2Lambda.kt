/*
 * Function object that forwards its single argument straight to the wrapped block.
 */
package com.sendbird.android.internal.utils

internal class ThreadOptionBroadcasterBroadcast2Lambda<T>(private val block: (T) -> Unit) : (T) -> Unit {
    override fun invoke(t: T) {
        block.invoke(t)
    }
}

package com.sendbird.android.auth.internal.utils

internal class StringNotEmptyCheck(private val value: String?) : () -> Boolean {
    /**
     * False for null as well as for "".
     */
    override fun invoke(): Boolean = value != null && value.isNotEmpty()
}

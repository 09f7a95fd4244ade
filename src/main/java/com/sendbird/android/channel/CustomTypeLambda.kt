/*
 * Yields the category's value as text, or "*" when the category covers all.
 */
package com.sendbird.android.channel

internal class CustomTypeLambda(
    private val category: NotificationCategory
) : () -> String {
    override fun invoke(): String {
        return if (category.isAll) "*" else category.value.toString()
    }
}

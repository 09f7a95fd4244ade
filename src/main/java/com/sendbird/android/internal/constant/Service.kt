/*
 * Lists service kinds, each with a string value and a weight; all holds every constant in
 * declaration order.
 */
package com.sendbird.android.internal.constant

internal enum class Service(
    val value: String,
    val weight: Int,
) {
    Chat("chat", 1000),
    Feed("feed", 900);

    companion object {
        @JvmField
        val all: List<Service> = values().toList()
    }
}

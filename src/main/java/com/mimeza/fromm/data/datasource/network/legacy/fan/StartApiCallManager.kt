/*
 * Records which string keys have been marked as called: isFirstCall returns true for a key until
 * updateCallStatus stores it, and clear makes every key new again.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan

class StartApiCallManager {
    private val apiCallStatus: MutableMap<String, Boolean> = linkedMapOf()

    fun clear() = apiCallStatus.clear()

    fun isFirstCall(key: String) = !apiCallStatus.containsKey(key)

    fun updateCallStatus(key: String) {
        apiCallStatus[key] = true
    }
}

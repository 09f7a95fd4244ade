/*
 * Supplies a new, empty concurrent map of pending requests on each call.
 */
package com.sendbird.android.auth.network.client

import java.util.concurrent.ConcurrentHashMap

internal object OnGoingRequestsMapInitializer : () -> ConcurrentHashMap<String, PendingRequest> {
    override fun invoke() = ConcurrentHashMap<String, PendingRequest>()
}

/*
 * Pairs a request's start time with the FutureTask that runs it.
 */
package com.sendbird.android.auth.network.client

import java.util.concurrent.FutureTask

internal data class OngoingRequest(val requestedAt: Long, val future: FutureTask<*>)

/*
 * Refresh outcome for a revoked session, carrying the exception that caused it.
 */
package com.sendbird.android.auth.network.session

import com.sendbird.android.exception.SendbirdException

internal data class SessionRevoked(val error: SendbirdException) : SessionState()

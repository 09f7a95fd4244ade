/*
 * Carries the LogoutReason that makes ReconnectingState stop retrying and enter LogoutState.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.network.connection.LogoutReason
import retry.RetryStopReason

internal class RetryStoppedState(
    val reason: LogoutReason
) : RetryStopReason()

/*
 * Error with code 800201 for connections closed after DNS fallback, appending the given detail.
 */
package com.sendbird.android.exception

internal class SendbirdConnectionClosedAfterDnsException(
    additionalMessage: String
) : SendbirdException(800201, "Connection closed after dns fallback. $additionalMessage", null)

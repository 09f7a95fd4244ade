/*
 * Appends the value's string form unencoded after "&expiring_session=", e.g. true gives
 * "&expiring_session=true".
 */
package com.sendbird.android.auth.network.ws

internal object UrlPrefixExpiringSession : (Any) -> String {
    override fun invoke(p1: Any) = "&expiring_session=$p1"

}
